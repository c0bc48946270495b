/*
 * Builds a temporary summary of billed price and line cost, split into labor, material, service,
 * tool and fees-and-charges rows, for either a bill batch or a single bill line. init looks at the
 * owner. For a batch, it walks every line of the batch and then adds a trailing total row. For a
 * bill line, it sums only that line and adds no total row. Each line is summed through five
 * relationships, one per category row, and every amount goes both into its row and into running
 * totals held in fields. calculatePriceDetails rebuilds the rows for a bill line on demand.
 */
package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSet;
import psdi.util.MXException;

/**
 * 该类用来设置工单的各种费用、总费用，会在批次总览标签页和行项目明细标签页被调用。
 * 
 * 应建立在活跃的批次（包括批次本身和批次的关联行项目）或是唯一的行项目上调用，否则不会进行任何操作。
 * 
 * setup货币金额的分别累加
 */
public class PlusPBillPriceSet extends NonPersistentMboSet implements PlusPBillPriceSetRemote {

	/**
	 * Running sums across all category rows; they are written into a row only on the batch path of
	 * init.
	 */
	private double totalBillPrice; // 总费用
	private double totalLineCost; // 总成本
	/**
	 * Category rows created by initMbos in display order; total is assigned only when the owner is
	 * a batch.
	 */
	private MboRemote labor, material, service, tool, fee, total;

	public PlusPBillPriceSet(MboServerInterface ms)
			throws MXException, RemoteException {
		super(ms);
	}

	@Override
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPBillPrice(ms);
	}

	@Override
	public void init() throws MXException, RemoteException {
		MboRemote parent = getOwner();

		// With no owner the set stays empty.
		if (parent != null) {
			// 初始化各项费用
			initMbos();

			// 初始化总费用和总成本
			totalBillPrice = 0.0;
			totalLineCost = 0.0;

			if (parent.isBasedOn("PLUSPBILLBATCH")) {
				// 在批次总览标签页，统计批次头表的所有行项目的各项费用、总费用

				MboSetRemote parentSet = parent
						.getMboSet("PLUSPBILLBATCH_BILLLINE");
				MboRemote child = parentSet.moveFirst();

				while (child != null) {
					// Rows are not reset between lines, so each line's amounts add onto the
					// previous ones: labor of 10 on one line and 5 on another leaves the labor row
					// at 15.
					this.calculatePrice(child);
					child = parentSet.moveNext();
				}

				// Added after the loop so it sits last and holds the finished sums.
				total = this.addAtEnd();
				total.setValue("transaction",
						getMessage("pluspservprov", "Total"), NOACCESSCHECK);
				total.setValue("billprice", totalBillPrice, NOACCESSCHECK);
				total.setValue("linecost", totalLineCost, NOACCESSCHECK);
			} else if (parent.isBasedOn("PLUSPBILLLINE")) {
				// 在行项目明细标签页，统计被选中行项目的各项费用、总费用
				calculatePrice(parent);
			}
		}

	}

	/**
	 * 初始化本表的各项费用，结构见码表：PLUSPSERVPROV
	 * 
	 * @throws RemoteException
	 * @throws MXException
	 * 
	 */
	private void initMbos() throws RemoteException, MXException {

		this.labor = this.addAtEnd();
		this.labor.setValue("transaction",
				getMessage("pluspservprov", "Labor"), NOACCESSCHECK);

		this.material = this.addAtEnd();
		this.material.setValue("transaction",
				getMessage("pluspservprov", "Material"), NOACCESSCHECK);

		this.service = this.addAtEnd();
		this.service.setValue("transaction",
				getMessage("pluspservprov", "Service"), NOACCESSCHECK);

		this.tool = this.addAtEnd();
		this.tool.setValue("transaction",
				getMessage("pluspservprov", "Tool"), NOACCESSCHECK);

		this.fee = this.addAtEnd();
		this.fee.setValue("transaction", getMessage("pluspservprov",
				"FeesAndCharges"), NOACCESSCHECK);

	}

	/**
	 * 计算该工单的各项费用，并设置到该表各费用的记录行
	 * 
	 * @param pluspBillBatch
	 * @throws MXException
	 * @throws RemoteException
	 */
	private void calculatePrice(MboRemote pluspBillBatch)
			throws MXException, RemoteException {
		// 调用统计方法，设置到各项费用的记录行
		this.calculatePrice(pluspBillBatch, labor, "PLUSPBILLLINE_LABTRANS");
		this.calculatePrice(pluspBillBatch, material,
				"PLUSPBILLLINE_MATUSETRANS");
		this.calculatePrice(pluspBillBatch, service,
				"PLUSPBILLLINE_SERVRECTRANS");
		this.calculatePrice(pluspBillBatch, tool, "PLUSPBILLLINE_TOOLTRANS");
		this.calculatePrice(pluspBillBatch, fee,
				"PLUSPBILLLINE_GBT");
	}

	/**
	 * 统计工单的某项费用，并设置到该表的这项费用记录行
	 * 
	 * @param pluspBillBatch
	 * @param fee
	 * @param relationname
	 * @throws MXException
	 * @throws RemoteException
	 */
	private void calculatePrice(MboRemote pluspBillBatch, MboRemote fee, String relationname)
			throws MXException, RemoteException {

		MboSetRemote ftranSet = pluspBillBatch.getMboSet(relationname);
		MboRemote ftran = ftranSet.moveFirst();
		double billPrice = 0.0;
		double lineCost = 0.0;
		while (ftran != null) {
			// Fees and charges carry only a bill price, read from billprice, so their line cost
			// stays 0; the other transaction types read pluspbillprice and linecost.
			if (relationname.equals("PLUSPBILLLINE_GBT")) {
				billPrice += ftran.getDouble("billprice");
			} else {
				billPrice += ftran.getDouble("pluspbillprice");
				lineCost += ftran.getDouble("linecost");
			}
			ftran = ftranSet.moveNext();
		}

		// Adds to the row's current value rather than overwriting it, which is what lets a batch
		// total several lines into the same row.
		fee.setValue("billprice", fee.getDouble("billprice") + billPrice, NOACCESSCHECK);
		fee.setValue("linecost", fee.getDouble("linecost") + lineCost, NOACCESSCHECK);

		// 更改总费用和总成本（汇总上面的各项费用）
		this.totalBillPrice += billPrice;
		this.totalLineCost += lineCost;
	}

	/**
	 * 命令操作方法，对选中的行项目进行分项统计
	 * 
	 * @throws RemoteException
	 * @throws MXException
	 */
	@Override
	public void calculatePriceDetails() throws MXException, RemoteException {
		MboRemote pluspBillLine = getOwner();
		
		if (pluspBillLine.isBasedOn("PLUSPBILLLINE")) {
			// Clearing first keeps this call from appending another five category rows beside the
			// old ones.
			clear();
			initMbos();
			
			// 初始化总费用和总成本
			totalBillPrice = 0.0;
			totalLineCost = 0.0;
			
			// 统计工单费用
			this.calculatePrice(pluspBillLine);
		}
	}
}
