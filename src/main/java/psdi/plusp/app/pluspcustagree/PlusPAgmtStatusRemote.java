package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboRemote;

/**
 * Mbo holding the status of an Agreement Revision.
 */



public interface PlusPAgmtStatusRemote extends MboRemote  {

}
