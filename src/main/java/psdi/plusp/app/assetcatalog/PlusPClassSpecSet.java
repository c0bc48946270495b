package psdi.plusp.app.assetcatalog;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Vector;

import psdi.app.assetcatalog.ClassSpecSet;
import psdi.app.assetcatalog.ClassSpecSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPClassSpecSet extends ClassSpecSet implements PlusPClassSpecSetRemote {
	
      public PlusPClassSpecSet(MboServerInterface ms) throws MXException, RemoteException
      {
           super(ms);
      }

      protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
      {
           return new PlusPClassSpec(ms);
      }
      
      
      /**
      * Returns the name of the base object of the given Mbo.
      * @param mbo
      * @return
      * @throws MXException
      * @throws RemoteException
      */
     public String getCorrectObjectName(MboRemote mbo) throws MXException, RemoteException {
     	// Use the base object name when the set has one, otherwise the Mbo's own name
     	MboSetInfo baseSet = mbo.getThisMboSet().getMboSetInfo().getBaseMboInfo();
     	if(baseSet != null) {
     		return baseSet.getName();
     	} 
     	return mbo.getName();
     }
    
     /**
      * This method simply goes through the selected values from the dialog and creates
      * a class spec for each selected attribute that is not yet present on the owner.
      */
     public void copyAssetAttributes(MboSetRemote assetAttrSet) throws MXException,
     		RemoteException {
         MboRemote   classStruct = assetAttrSet.getOwner();
         MboSetRemote classSpecSet = classStruct.getMboSet(getCorrectObjectName(classStruct) + "SPECCLASS"); 
         
         Vector vClassAttr = assetAttrSet.getSelection();
         
         // Collect the attribute ids already present
         MboSetEnumeration enumClassSpec = new MboSetEnumeration(classSpecSet);
         ArrayList<String> assetAttrExists = new ArrayList<String>();
         while (enumClassSpec.hasMoreElements()) {
         	assetAttrExists.add(enumClassSpec.nextMbo().getString("ASSETATTRID"));
         }
         // Loop through the selection but make sure we add a record for the 
         // ASSETATTR not present at this part of the hierarchy
         for(Object dataMbo : vClassAttr) {
         	if (!assetAttrExists.contains(((MboRemote)dataMbo).getString("ASSETATTRID"))) {
         		MboRemote newClassSpec = classSpecSet.addAtEnd();
         		try {
         			newClassSpec.setValue("ASSETATTRID", ((MboRemote)dataMbo).getString("ASSETATTRID"), MboConstants.NOACCESSCHECK);
         		} catch (MXException me) {
         			newClassSpec.delete();
         		}
         	}
         }
     }
}
