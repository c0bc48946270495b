/*
 * Remote interface for contact records; it adds no methods to MboRemote.
 */
package psdi.plusp.app.pluspcust;

import psdi.mbo.MboRemote;

public interface PlusPCustContactRemote extends MboRemote 
{
}
