/*
 * Subclass of p.a_2 that ignores the Queen_StartActivty passed in; its a() override is empty.
 */
package app.gallery;

import c.c.b.a.a.p;

import queen.mahakal.photoeditor.Queen_StartActivty;

public class StartupAdEventListener extends p.a_2
{

    public StartupAdEventListener(Queen_StartActivty startactivty) {
    }

    @Override
    public void a() {

    }

}
