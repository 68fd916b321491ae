/*
 * Subclass of p.a_2 that keeps no reference to the activity it is given; its a() does nothing.
 */
package app.editor.listeners;

import c.c.b.a.a.p;

import queen.mahakal.photoeditor.activity.EnterActivity;

public class EnterAdEventListener extends p.a_2 
{

    public EnterAdEventListener(EnterActivity enterActivity) {
    }

    @Override
    public void a() {

    }

}
