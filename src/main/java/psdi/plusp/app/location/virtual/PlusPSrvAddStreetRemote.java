/*
 * Remote interface for the street-address record; it declares no methods.
 */
package psdi.plusp.app.location.virtual;

import psdi.mbo.NonPersistentMboRemote;

public interface PlusPSrvAddStreetRemote extends NonPersistentMboRemote
{
}
