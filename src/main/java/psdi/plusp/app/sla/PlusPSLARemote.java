/*
 * Marker interface that adds nothing to SLARemote; PlusPSLAContract tests its owner against it to
 * tell an SLA owner from a contract view.
 */
package psdi.plusp.app.sla;

import psdi.app.sla.SLARemote;

public interface PlusPSLARemote extends SLARemote {

}
