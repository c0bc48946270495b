/*
 * Remote interface for the craft markup line; it adds no methods of its own.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboRemote;

public interface PlusPCraftMURemote extends MboRemote
{
}
