package psdi.plusp.app.assetcatalog;

import psdi.app.assetcatalog.ClassSpecRemote;

/**
 * The Mbo interface for the CLASSSPEC.
 */
public interface PlusPClassSpecRemote extends ClassSpecRemote {

}
