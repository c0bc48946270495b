// Stand-in for the host server's psdi.webclient.system.controller.ControlInstance: a control of a page and the
// bean it is bound to. The stand-in's presentation rows give controls no properties.
package psdi.webclient.system.controller;

import psdi.webclient.system.beans.DataBean;

public class ControlInstance
{
    private final DataBean bean;

    public ControlInstance(DataBean bean)
    {
        this.bean = bean;
    }

    public DataBean getDataBean()
    {
        return bean;
    }

    public String getProperty(String name)
    {
        return null;
    }

    public PageInstance getPage()
    {
        return bean.getAppBean().getCurrentPage();
    }

    /** The stand-in's controls are known by their bean, not by an id. */
    public String getId()
    {
        return null;
    }
}
