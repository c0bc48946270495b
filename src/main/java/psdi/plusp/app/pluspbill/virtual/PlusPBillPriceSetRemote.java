/*
 * Remote interface of the bill price set, exposing the on-demand recalculation to clients.
 */
package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;

import psdi.mbo.NonPersistentMboSetRemote;
import psdi.util.MXException;

/**
 * 该类用来设置工单的各种费用、总费用，会在批次总览标签页和行项目明细标签页被调用。
 * 
 * 应建立在活跃的批次（包括批次本身和批次的关联行项目）或是唯一的行项目上调用，否则不会进行任何操作。
 * 
 * setup货币金额的分别累加
 */
public interface PlusPBillPriceSetRemote extends NonPersistentMboSetRemote {
	/**
	 * Recomputes the category rows for the owning bill line; does nothing when the owner is not a
	 * bill line.
	 */
	public void calculatePriceDetails() throws MXException, RemoteException;
}
