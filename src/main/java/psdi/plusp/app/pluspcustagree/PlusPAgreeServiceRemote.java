package psdi.plusp.app.pluspcustagree;

import psdi.server.AppServiceRemote;

/**
 * Remote interface of the AgreeService appservice.
 */



public interface PlusPAgreeServiceRemote extends AppServiceRemote
{
}
