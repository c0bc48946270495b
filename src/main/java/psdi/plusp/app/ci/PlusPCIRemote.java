/*
 * Remote type for PlusPCI; it adds nothing to CIRemote.
 */
package psdi.plusp.app.ci;

import psdi.app.ci.CIRemote;

public interface PlusPCIRemote extends CIRemote {
    
}
