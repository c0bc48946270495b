/*
 * Remote interface for PlusPMatMU that adds no methods to MboRemote.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboRemote;

public interface PlusPMatMURemote extends MboRemote{
	
}
