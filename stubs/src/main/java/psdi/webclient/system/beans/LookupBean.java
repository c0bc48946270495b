// Stand-in for the host server's psdi.webclient.system.beans.LookupBean: a dialog listing records to pick one
// for the parent bean's record.
package psdi.webclient.system.beans;

import psdi.util.MXException;

public class LookupBean extends DataBean
{
    /** Picks the record of the event's row: the subclass puts it on the parent's record. */
    public int selectrecord() throws MXException
    {
        return EVENT_HANDLED;
    }

    /** The table's columns changed: the stand-in draws nothing. */
    public void structureChangedEvent(DataBean bean)
    {
        bean.fireStructureChangedEvent();
    }

    /** The table's rows changed: the stand-in draws nothing. */
    public void dataChangedEvent(DataBean bean)
    {
        bean.fireDataChangedEvent();
    }
}
