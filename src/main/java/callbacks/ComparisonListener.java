/*
 * Receives two nu.r_2.b_2 values together through onCompare.
 */
package callbacks;

public interface ComparisonListener {
	void onCompare(nu.r_2.b_2 item0, nu.r_2.b_2 item1);
}
