package psdi.plusp.app.pluspbill.virtual;

import psdi.mbo.StatefulMbo;

/**
 * Status handler for bill lines in the pre-bill review app. The transitions are those of the
 * bill line.
 */
public class PlusPPreLineStatusHandler extends PlusPLineStatusHandler {
	public PlusPPreLineStatusHandler(StatefulMbo mbo) {
		super(mbo);
	}
}
