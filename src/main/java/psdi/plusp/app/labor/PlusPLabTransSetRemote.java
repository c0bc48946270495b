/*
 * Remote interface for PlusPLabTransSet; it adds nothing to LabTransSetRemote.
 */
package psdi.plusp.app.labor;

import psdi.app.labor.LabTransSetRemote;

public interface PlusPLabTransSetRemote extends LabTransSetRemote
{
}
