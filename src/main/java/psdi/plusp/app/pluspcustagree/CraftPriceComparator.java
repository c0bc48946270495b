package psdi.plusp.app.pluspcustagree;

import java.io.Serializable;
import java.util.Comparator;

import psdi.mbo.MboRemote;

/**
 * Used for sorting craft price records. They are sorted on how many of the following fields are
 * non-null (records with more of these fields set come first), then on their unique id:
 *
 * transtype, craft, skilllevel
 */

class CraftPriceComparator implements Comparator, java.io.Serializable {
    /**
     * Bit values: each non-null field adds its bit, so the mask ranges 0 to 7 and SKILLLEVEL
     * weighs most.
     */
    final static int NULL = 0;
    final static int TRANSTYPE = 1;
    final static int CRAFT = 2;
    final static int SKILLLEVEL = 4;

	public int compare(Object obj1, Object obj2) {
		MboRemote mbo1 = (MboRemote) obj1;
		MboRemote mbo2 = (MboRemote) obj2;

		int mbo1Mask = NULL;
        int mbo2Mask = NULL;
        int result = 0;
        try {
            mbo1Mask = (mbo1.isNull("TRANSTYPE") ? NULL : TRANSTYPE) |
                      (mbo1.isNull("CRAFT") ? NULL : CRAFT)         |
                      (mbo1.isNull("SKILLLEVEL") ? NULL : SKILLLEVEL);

            mbo2Mask = (mbo2.isNull("TRANSTYPE") ? NULL : TRANSTYPE) |
                      (mbo2.isNull("CRAFT") ? NULL : CRAFT)         |
                      (mbo2.isNull("SKILLLEVEL") ? NULL : SKILLLEVEL);

            // Higher mask sorts first: craft and skilllevel set give 6, transtype alone gives 1,
            // so the first record comes first.
            result = mbo2Mask - mbo1Mask;
            if (result == 0) {
                // On equal masks the higher unique id sorts first; the long difference is reduced
                // to its sign rather than cast to int.
                long alt = mbo2.getUniqueIDValue() - mbo1.getUniqueIDValue();
                if (alt < 0) {
                    result = -1;
                } else if (alt > 0) {
                    result = 1;
                } else {
                    result = 0;
                }
            }
        } catch (Exception e) {
            // Any failure reading a field leaves result at 0, so the pair compares as equal.
            e.printStackTrace();
        }

		return result;
	}
}
