/*
 * Remote interface for PlusPServRecTransSet; it adds nothing to ServRecTransSetRemote.
 */
package psdi.plusp.app.labor;

import psdi.app.labor.ServRecTransSetRemote;

public interface PlusPServRecTransSetRemote extends ServRecTransSetRemote
{
}
