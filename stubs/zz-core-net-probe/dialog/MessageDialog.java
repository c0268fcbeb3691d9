// TEMPORARY probe (helper core-net), to be deleted before report
package dialog;
import android.content.DialogInterface;
import androidx.fragment.app.DialogFragment;
public class MessageDialog extends DialogFragment {
    public interface PositiveListener { void onClick(android.app.Dialog d); }
    public MessageDialog setTitle(String t) { return this; }
    public MessageDialog setContent(String t) { return this; }
    public MessageDialog setPositive(String t, PositiveListener c) { return this; }
}
