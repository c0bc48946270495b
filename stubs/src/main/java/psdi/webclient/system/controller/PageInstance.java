// Stand-in for the host server's psdi.webclient.system.controller.PageInstance: the app's page, whose fields
// are made as they are asked for.
package psdi.webclient.system.controller;

import psdi.webclient.system.beans.AppBean;

public class PageInstance
{
    private final AppBean app;

    public PageInstance(AppBean app)
    {
        this.app = app;
    }

    public BoundComponentInstance getComponentInstance(String id)
    {
        return id == null ? null : new BoundComponentInstance(id, app.onListTab());
    }

    /** Puts the focus back on the last field; the stand-in draws nothing. */
    public void focusOnLast()
    {
    }
}
