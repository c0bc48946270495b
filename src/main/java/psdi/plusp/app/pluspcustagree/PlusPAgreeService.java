package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.server.AppService;
import psdi.server.MXServer;

/**
 * Implements the AgreeService app service.
 */
public class PlusPAgreeService extends AppService implements PlusPAgreeServiceRemote {
    /**
     * Constructor. This constructor simply chains up to its parent constructor.
     */
    public PlusPAgreeService() throws RemoteException {
        // Adds no behaviour beyond AppService; both constructors only chain to the parent.
        super();
    }

    /**
     * Constructor. This constructor simply chains up to its parent constructor.
     *
     * @param ms The MXServer instance.
     */
    public PlusPAgreeService(MXServer ms) throws RemoteException {
        super(ms);
    }

}
