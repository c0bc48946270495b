// Stand-in for the host server's psdi.webclient.beans.assetcat.AssetCatAppBean: the classifications app.
package psdi.webclient.beans.assetcat;

import psdi.webclient.system.beans.AppBean;

public class AssetCatAppBean extends AppBean
{
}
