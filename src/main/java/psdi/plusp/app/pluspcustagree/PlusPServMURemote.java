/*
 * Remote interface for PlusPServMU records, adding nothing beyond MboRemote.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboRemote;

public interface PlusPServMURemote extends MboRemote{

}
