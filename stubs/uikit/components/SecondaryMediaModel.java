/* Stand-in for the UI kit (not served): a section screen's content part (see SectionModel). */
package components;

public class SecondaryMediaModel extends SectionModel {
}
