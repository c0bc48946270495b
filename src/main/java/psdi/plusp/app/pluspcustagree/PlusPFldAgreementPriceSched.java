/*
 * Lookup domain that links a record's agreement fields to PLUSPAGREEMENT by orgid, revisionnum and
 * agreement. It copies all three back on selection and lists only agreements from one
 * organization.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public class PlusPFldAgreementPriceSched extends MAXTableDomain{
public PlusPFldAgreementPriceSched(MboValue mbv) throws MXException {
        super(mbv);
        setRelationship("PLUSPAGREEMENT", "orgid=:orgid and revisionnum=:revisionnum and agreement=:agreement");
        // A zombie record takes its orgid filter from its owner, formatted into literal SQL. A
        // zombie with no owner gets no list criteria.
        if (!getMboValue().getMbo().isZombie()){
             setListCriteria("orgid=:orgid");
        }
        else {
            if (getMboValue().getMbo().getOwner() != null){
                setListCriteria(new SqlFormat(getMboValue().getMbo().getOwner(), "orgid=:orgid").format());
         }
        }
        setLookupKeyMapInOrder( new String[]{"orgid", "revisionnum", "agreement"}, new String[]{"orgid", "revisionnum", "agreement"});
    } 
}
