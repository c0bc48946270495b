/*
 * Remote interface for the street-address set; it declares no methods.
 */
package psdi.plusp.app.location.virtual;

import psdi.mbo.NonPersistentMboSetRemote;

public interface PlusPSrvAddStreetSetRemote extends NonPersistentMboSetRemote{
	}
