/*
 * Subclass of c_2 that ignores the Queen_StartActivty passed in; its c override is empty.
 */
package app.gallery;

import queen.mahakal.photoeditor.Queen_StartActivty;

public class StartupAdListener extends c.c.b.a.a.c_2 {

    public StartupAdListener(Queen_StartActivty startactivty) {
    }

    @Override
    public void c(c.c.b.a.a.k error) {
    }

}
