package queen.mahakal.photoeditor.example.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text popup's field. Emoji are plain characters in it, so an EditText does the work.
 */
public class EmojiconEditText extends EditText {
    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
