package psdi.plusp.app.pluspbill.virtual;

import psdi.mbo.StatefulMbo;

/**
 * Status handler for bill batches in the pre-bill review app. The transitions and the BILLED
 * posting are those of the bill batch.
 */
public class PlusPPreBatchStatusHandler extends PlusPBatchStatusHandler
{
  public PlusPPreBatchStatusHandler(StatefulMbo parent)
  {
    super(parent);
  }
}
