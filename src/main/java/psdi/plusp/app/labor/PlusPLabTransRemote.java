/*
 * Remote interface for PlusPLabTrans; it adds nothing to LabTransRemote.
 */
package psdi.plusp.app.labor;

import psdi.app.labor.LabTransRemote;

public interface PlusPLabTransRemote extends LabTransRemote
{
}
