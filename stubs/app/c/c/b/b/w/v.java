// Stand-in for the holder whose static fields reach the text popup's two panels: a, the colour
// map, and b_4, the emoji panel. EmojiPopup sets both when it builds its view.
package c.c.b.b.w;

import android.view.View;

public class v {
    public static View a;
    public static View b_4;
}
