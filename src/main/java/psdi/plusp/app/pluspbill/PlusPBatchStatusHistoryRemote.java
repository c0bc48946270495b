package psdi.plusp.app.pluspbill;

import psdi.mbo.MboRemote;

/**
 * Remote MBO interface for the bill batch status history object.
 */
public interface PlusPBatchStatusHistoryRemote extends MboRemote {

}
