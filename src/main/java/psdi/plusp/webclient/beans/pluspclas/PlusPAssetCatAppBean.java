/*
 * Subclasses AssetCatAppBean without changes and inherits all of its behavior.
 */
package psdi.plusp.webclient.beans.pluspclas;

import psdi.webclient.beans.assetcat.AssetCatAppBean;

public class PlusPAssetCatAppBean extends AssetCatAppBean
{
	public PlusPAssetCatAppBean()
	{
	}
}
