-- The add-on's part of the host's data dictionary: its objects, attributes with their field classes,
-- relationships, domains, services and apps.

-- Customers
merge into maxobject (objectname, classname, persistent, description) key (objectname) values
 ('PLUSPCUSTOMER', 'psdi.plusp.app.pluspcust.PlusPCustomerSet', 1, 'Customers'),
 ('PLUSPCUSTSTATUS', 'psdi.plusp.app.pluspcust.PlusPCustStatusSet', 1, 'Customer status history'),
 ('PLUSPCUSTSTATUSV', 'psdi.plusp.app.pluspcust.virtual.PlusPCustStatusVSet', 0, 'Customer status change'),
 ('PLUSPCUSTCONTACT', 'psdi.plusp.app.pluspcust.PlusPCustContactSet', 1, 'Customer contacts'),
 ('PLUSPCUSTOMERLOG', 'psdi.plusp.app.pluspcust.PlusPCustomerLogSet', 1, 'Customer log'),
 ('PLUSPCUSTSLA', 'psdi.plusp.app.pluspcust.PlusPCustSLASet', 1, 'Customer SLAs'),
 ('PLUSPCUSTRP', 'psdi.plusp.app.pluspcust.PlusPCustRPSet', 1, 'Customer response plans');

merge into maxattribute (objectname, attributename, maxtype, length, persistent, required, classname, domainid) key (objectname, attributename) values
 ('PLUSPCUSTOMER', 'PLUSPCUSTOMERID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTOMER', 'CUSTOMER', 'UPPER', 8, 1, 1, null, null),
 ('PLUSPCUSTOMER', 'NAME', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'NAME_LONGDESCRIPTION', 'CLOB', 0, 0, 0, null, null),
 ('PLUSPCUSTOMER', 'TYPE', 'UPPER', 10, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'STATUS', 'UPPER', 20, 1, 1, null, 'PLUSPCUSTSTATUS'),
 ('PLUSPCUSTOMER', 'STATUSDATE', 'DATETIME', 0, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'PARENT', 'UPPER', 8, 1, 0, 'psdi.plusp.app.pluspcust.PlusPFldParent', null),
 ('PLUSPCUSTOMER', 'ORGID', 'UPPER', 8, 1, 0, 'psdi.plusp.app.pluspcust.PlusPFldOrgId', null),
 ('PLUSPCUSTOMER', 'LANGUAGECODE', 'UPPER', 4, 1, 0, 'psdi.plusp.app.pluspcust.PlusPFldCustomerLanguageCode', null),
 ('PLUSPCUSTOMER', 'LANGCODE', 'UPPER', 4, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'CUSTOMERSINCE', 'DATE', 0, 1, 0, 'psdi.plusp.app.pluspcust.PlusPFldCustomerSince', null),
 ('PLUSPCUSTOMER', 'TAXEXEMPTCODE', 'UPPER', 20, 1, 0, 'psdi.plusp.app.pluspcust.PlusPFldTaxExemptCode', null),
 ('PLUSPCUSTOMER', 'TAXEXEMPTNUM', 'ALN', 20, 1, 0, 'psdi.plusp.app.pluspcust.PlusPFldTaxExemptNum', null),
 ('PLUSPCUSTOMER', 'TAXPAYERID', 'ALN', 20, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'CHANGEBY', 'UPPER', 30, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'CHANGEDATE', 'DATETIME', 0, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'KNOWNTOCUSTAS', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'INSURANCEREF', 'ALN', 20, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'INSURANCEENDDATE', 'DATE', 0, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'ELECTRONICBILL', 'YORN', 1, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'LASTBILLDATE', 'DATE', 0, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'CREDITRATING', 'ALN', 20, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'CURRENCYCODE', 'UPPER', 8, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'COMPANYPHONE', 'ALN', 20, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'COMPANYFAX', 'ALN', 20, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'URL', 'ALN', 254, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'STREETADDRESS', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'ADDRESSLINE2', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'ADDRESSLINE3', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'CITY', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'REGION', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'COUNTY', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'STATEPROV', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'POSTALCODE', 'ALN', 12, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'COUNTRY', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOSTREETADD', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOADDRESSLINE2', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOADDRESSLINE3', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOCITY', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOREGION', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOCOUNTY', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOSTATEPROV', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOPOSTALCODE', 'ALN', 12, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'BILLTOCOUNTRY', 'ALN', 36, 1, 0, null, null),
 ('PLUSPCUSTOMER', 'COPYBILLINGADDRESS', 'YORN', 1, 0, 0, 'psdi.plusp.app.pluspcust.PlusPFldCopyBillingAddress', null),
 ('PLUSPCUSTOMER', 'COPYPARENTSBUSADDR', 'YORN', 1, 0, 0, 'psdi.plusp.app.pluspcust.PlusPFldCopyParentsBusAddr', null),
 ('PLUSPCUSTSTATUS', 'PLUSPCUSTSTATUSID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTSTATUS', 'CUSTOMER', 'UPPER', 8, 1, 1, null, null),
 ('PLUSPCUSTSTATUS', 'STATUS', 'UPPER', 20, 1, 1, null, null),
 ('PLUSPCUSTSTATUS', 'ASOFDATE', 'DATETIME', 0, 1, 0, null, null),
 ('PLUSPCUSTSTATUS', 'CHANGEBY', 'UPPER', 30, 1, 0, null, null),
 ('PLUSPCUSTSTATUS', 'CHANGEDATE', 'DATETIME', 0, 1, 0, null, null),
 ('PLUSPCUSTSTATUS', 'MEMO', 'ALN', 254, 1, 0, null, null),
 ('PLUSPCUSTSTATUS', 'ORGID', 'UPPER', 8, 1, 0, null, null),
 ('PLUSPCUSTSTATUSV', 'CUSTOMER', 'UPPER', 8, 0, 0, null, null),
 ('PLUSPCUSTSTATUSV', 'STATUS', 'UPPER', 20, 0, 1, null, 'PLUSPCUSTSTATUS'),
 ('PLUSPCUSTSTATUSV', 'ASOFDATE', 'DATETIME', 0, 0, 0, null, null),
 ('PLUSPCUSTSTATUSV', 'CHANGEBY', 'UPPER', 30, 0, 0, null, null),
 ('PLUSPCUSTSTATUSV', 'CHANGEDATE', 'DATETIME', 0, 0, 0, null, null),
 ('PLUSPCUSTSTATUSV', 'MEMO', 'ALN', 254, 0, 0, null, null),
 ('PLUSPCUSTCONTACT', 'PLUSPCUSTCONTACTID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTCONTACT', 'CUSTOMER', 'UPPER', 8, 1, 1, null, null),
 ('PLUSPCUSTCONTACT', 'PERSONID', 'UPPER', 30, 1, 1, 'psdi.plusp.app.pluspcust.PlusPFldPersonId', null),
 ('PLUSPCUSTCONTACT', 'TYPE', 'UPPER', 10, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'PLUSPCUSTOMERLOGID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTOMERLOG', 'CUSTOMER', 'UPPER', 8, 1, 1, null, null),
 ('PLUSPCUSTOMERLOG', 'RECORDTYPE', 'UPPER', 20, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'RECORDKEY', 'UPPER', 20, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'TYPE', 'UPPER', 10, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'DESCRIPTION', 'ALN', 100, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'DESCRIPTION_LONGDESCRIPTION', 'CLOB', 0, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'CONTACT', 'UPPER', 30, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'CREATEBY', 'UPPER', 30, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'CREATEDATE', 'DATETIME', 0, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'MODIFYBY', 'UPPER', 30, 1, 0, null, null),
 ('PLUSPCUSTOMERLOG', 'MODIFYDATE', 'DATETIME', 0, 1, 0, null, null),
 ('PLUSPCUSTSLA', 'PLUSPCUSTSLAID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTSLA', 'CUSTOMER', 'UPPER', 8, 1, 1, null, null),
 ('PLUSPCUSTSLA', 'SLANUM', 'UPPER', 10, 1, 0, null, null),
 ('PLUSPCUSTSLA', 'ORGID', 'UPPER', 8, 1, 0, null, null),
 ('PLUSPCUSTRP', 'PLUSPCUSTRPID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTRP', 'CUSTOMER', 'UPPER', 8, 1, 1, null, null),
 ('PLUSPCUSTRP', 'RESPONSEPLAN', 'UPPER', 10, 1, 0, null, null),
 ('PLUSPCUSTRP', 'ORGID', 'UPPER', 8, 1, 0, null, null);

merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values ('PLUSPCUSTSTATUS', 'SYNONYM', 'UPPER', 20);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('PLUSPCUSTSTATUS', 'ACTIVE', 'ACTIVE', 'Active', 1),
 ('PLUSPCUSTSTATUS', 'INACTIVE', 'INACTIVE', 'Inactive', 1);

merge into maxrelationship (name, parent, child, whereclause) key (parent, name) values
 ('PLUSPCUSTSON', 'PLUSPCUSTOMER', 'PLUSPCUSTOMER', 'parent = :customer'),
 ('PLUSPCUSTPARENT', 'PLUSPCUSTOMER', 'PLUSPCUSTOMER', 'customer = :parent'),
 ('PLUSPCUSTASSOCIATEDCUST', 'PLUSPCUSTOMER', 'PLUSPCUSTOMER', 'parent = :customer'),
 ('PLUSPCUSTSTATUS', 'PLUSPCUSTOMER', 'PLUSPCUSTSTATUS', 'customer = :customer'),
 ('PLUSPCUSTSTATUSV', 'PLUSPCUSTOMER', 'PLUSPCUSTSTATUSV', null),
 ('PLUSPCUSTCONTACT', 'PLUSPCUSTOMER', 'PLUSPCUSTCONTACT', 'customer = :customer'),
 ('PLUSPCUSTOMERLOG', 'PLUSPCUSTOMER', 'PLUSPCUSTOMERLOG', 'customer = :customer or customer = :parent'),
 ('PLUSPCUSTSLA', 'PLUSPCUSTOMER', 'PLUSPCUSTSLA', 'customer = :customer'),
 ('PLUSPCUSTRP', 'PLUSPCUSTOMER', 'PLUSPCUSTRP', 'customer = :customer'),
 ('PERSON', 'PLUSPCUSTOMER', 'PERSON', 'pluspcustvendor = :customer'),
 ('PLUSPCUSTAGREEMENT', 'PLUSPCUSTOMER', 'PLUSPAGREEMENT', 'customer = :customer'),
 ('PERSON', 'PLUSPCUSTCONTACT', 'PERSON', 'personid = :personid'),
 ('PHONE', 'PLUSPCUSTCONTACT', 'PHONE', 'personid = :personid and isprimary = :yes'),
 ('EMAIL', 'PLUSPCUSTCONTACT', 'EMAIL', 'personid = :personid and isprimary = :yes');

-- what the add-on adds to the host's objects, and its objects that name a customer
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('PERSON', 'PLUSPCUSTVENDOR', 'UPPER', 8, 1),
 ('WORKORDER', 'PLUSPCUSTOMER', 'UPPER', 8, 1),
 ('TICKET', 'PLUSPCUSTOMER', 'UPPER', 8, 1);

-- objects of other areas that name a customer; each gets its own set class when its area joins the build
merge into maxobject (objectname, classname, persistent) key (objectname) values
 ('PLUSPAGREEMENT', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPSALESORDER', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPCUSTAUTH', 'psdi.mbo.custapp.CustomMboSet', 1);
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('PLUSPAGREEMENT', 'PLUSPAGREEMENTID', 'BIGINT', 0, 1), ('PLUSPAGREEMENT', 'AGREEMENT', 'UPPER', 20, 1),
 ('PLUSPAGREEMENT', 'CUSTOMER', 'UPPER', 8, 1), ('PLUSPAGREEMENT', 'STATUS', 'UPPER', 20, 1),
 ('PLUSPSALESORDER', 'PLUSPSALESORDERID', 'BIGINT', 0, 1), ('PLUSPSALESORDER', 'SALESORDERNUM', 'UPPER', 10, 1),
 ('PLUSPSALESORDER', 'CUSTOMER', 'UPPER', 8, 1),
 ('PLUSPCUSTAUTH', 'PLUSPCUSTAUTHID', 'BIGINT', 0, 1), ('PLUSPCUSTAUTH', 'GROUPNAME', 'UPPER', 30, 1),
 ('PLUSPCUSTAUTH', 'CUSTOMER', 'UPPER', 8, 1),
 ('RECONRULE', 'PLUSPCUSTOMER', 'UPPER', 8, 1), ('RECONCOMPRULE', 'PLUSPCUSTOMER', 'UPPER', 8, 1),
 ('RECONLINKRULE', 'PLUSPCUSTOMER', 'UPPER', 8, 1), ('RECONTASK', 'PLUSPCUSTOMER', 'UPPER', 8, 1);

merge into maxservice (servicename, classname) key (servicename) values ('PLUSPCUST', 'psdi.plusp.app.pluspcust.PlusPCustomerService');

-- the customer app and its controls
merge into maxapps (app, description, maintbname) key (app) values ('PLUSPCUST', 'Customers', 'PLUSPCUSTOMER');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('PLUSPCUST', 'pluspcust', 'psdi.plusp.webclient.beans.pluspcust.PlusPCustomerAppBean', null, null),
 ('PLUSPCUST', 'status', 'psdi.plusp.webclient.beans.pluspcust.PlusPCustomerChangeStatusBean', 'PLUSPCUSTSTATUSV', null),
 ('PLUSPCUST', 'copyaddress', 'psdi.plusp.webclient.beans.pluspcust.PlusPCustCopyToBusinessAddressCheckboxBean', null, null),
 ('PLUSPCUST', 'customerlog', 'psdi.plusp.webclient.beans.pluspcust.PlusPCustomerLogBean', null, 'PLUSPCUSTOMERLOG');

-- Customers on other records: associations
merge into maxobject (objectname, classname, persistent, description) key (objectname) values
 ('PLUSPCUSTASSOC', 'psdi.plusp.app.common.PlusPCommonCustAssocMboSet', 1, 'Customers associated with a record'),
 ('PLUSPCUSTOPER', 'psdi.plusp.app.pluspcust.virtual.PlusPCustOperSet', 0, 'Customers to add to or remove from records');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, required, classname, domainid) key (objectname, attributename) values
 ('PLUSPCUSTASSOC', 'PLUSPCUSTASSOCID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTASSOC', 'OWNERTABLE', 'UPPER', 30, 1, 1, null, null),
 ('PLUSPCUSTASSOC', 'OWNERID', 'BIGINT', 0, 1, 1, null, null),
 ('PLUSPCUSTASSOC', 'CUSTOMER', 'UPPER', 8, 1, 1, 'psdi.plusp.app.common.PlusPFldCustAssocCustomer', null),
 ('PLUSPCUSTASSOC', 'ISPRIMARY', 'YORN', 1, 1, 0, 'psdi.plusp.app.common.PlusPFldCustAssocPrimary', null),
 ('PLUSPCUSTASSOC', 'TYPE', 'UPPER', 10, 1, 0, null, null),
 ('PLUSPCUSTOPER', 'ACTION', 'UPPER', 10, 0, 1, null, 'PLUSPRECACTION'),
 ('PLUSPCUSTOPER', 'CUSTOMER', 'UPPER', 8, 0, 1, null, null),
 ('PLUSPCUSTOPER', 'TYPE', 'UPPER', 10, 0, 0, null, null),
 ('ASSET', 'PLUSPCUSTOMER', 'UPPER', 8, 1, 0, 'psdi.plusp.app.common.PlusPFldPrimaryCustomer', null),
 ('ASSET', 'PLUSPHASCUSTOMER', 'YORN', 1, 0, 0, 'psdi.plusp.app.common.PlusPFldHasCustomer', null),
 ('ASSET', 'PLUSPCUSTCHACCT', 'ALN', 20, 1, 0, null, null),
 ('ASSET', 'PLUSPCOSTCENTER', 'ALN', 20, 1, 0, null, null),
 ('LOCATIONS', 'PLUSPCUSTOMER', 'UPPER', 8, 1, 0, 'psdi.plusp.app.common.PlusPFldPrimaryCustomer', null),
 ('CI', 'PLUSPCUSTOMER', 'UPPER', 8, 1, 0, 'psdi.plusp.app.common.PlusPFldPrimaryCustomer', null);
update maxobject set classname = 'psdi.plusp.app.asset.PlusPAssetSet' where objectname = 'ASSET';
update maxobject set classname = 'psdi.plusp.app.location.PlusPLocationSet' where objectname = 'LOCATIONS';
update maxobject set classname = 'psdi.plusp.app.ci.PlusPCISet' where objectname = 'CI';
update maxobject set classname = 'psdi.plusp.app.bulletinboard.PlusPBBSet' where objectname = 'BULLETINBOARD';
update maxservice set classname = 'psdi.plusp.app.assetcatalog.PlusPAssetCatalogService' where servicename = 'ASSETCATALOG';
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values
 ('PLUSPMULTCUST', 'SYNONYM', 'UPPER', 8), ('PLUSPRECACTION', 'SYNONYM', 'UPPER', 10);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('PLUSPMULTCUST', 'MULTIPLE', 'MULTIPLE', 'Several customers', 1),
 ('PLUSPRECACTION', 'ADD', 'ADD', 'Add', 1), ('PLUSPRECACTION', 'REMOVE', 'REMOVE', 'Remove', 1);
merge into maxrelationship (name, parent, child, whereclause) key (parent, name) values
 ('PLUSPCUSTASSOC', 'ASSET', 'PLUSPCUSTASSOC', 'ownertable = ''ASSET'' and ownerid = :assetuid'),
 ('PLUSPPRIMARYCUST', 'ASSET', 'PLUSPCUSTASSOC', 'ownertable = ''ASSET'' and ownerid = :assetuid and isprimary = :yes'),
 ('PLUSPCUSTASSOC', 'LOCATIONS', 'PLUSPCUSTASSOC', 'ownertable = ''LOCATIONS'' and ownerid = :locationsid'),
 ('PLUSPPRIMARYCUST', 'LOCATIONS', 'PLUSPCUSTASSOC', 'ownertable = ''LOCATIONS'' and ownerid = :locationsid and isprimary = :yes'),
 ('PLUSPCUSTASSOC', 'CI', 'PLUSPCUSTASSOC', 'ownertable = ''CI'' and ownerid = :ciid'),
 ('PLUSPPRIMARYCUST', 'CI', 'PLUSPCUSTASSOC', 'ownertable = ''CI'' and ownerid = :ciid and isprimary = :yes'),
 ('PLUSPCUSTASSOC', 'BULLETINBOARD', 'PLUSPCUSTASSOC', 'ownertable = ''BULLETINBOARD'' and ownerid = :bulletinboarduid');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname) key (objectname, attributename) values
 ('ASSETSPEC', 'PLUSPCUSTMATCH', 'UPPER', 8, 0, null), ('LOCATIONSPEC', 'PLUSPCUSTMATCH', 'UPPER', 8, 0, null),
 ('CISPEC', 'PLUSPCUSTMATCH', 'UPPER', 8, 0, null), ('CLASSSTRUCTURE', 'PLUSPISGLOBAL', 'YORN', 1, 1, null),
 ('CLASSSPEC', 'PLUSPISGLOBAL', 'YORN', 1, 1, null);

-- Service agreements with SLAs and response plans as views on them; each gets its own set class when its
-- area joins the build
merge into maxobject (objectname, classname, persistent, extendsobject, entityname, uniquecolumnname) key (objectname) values
 ('PLUSPSERVAGREE', 'psdi.mbo.custapp.CustomMboSet', 1, null, null, null),
 ('SLA', 'psdi.mbo.custapp.CustomMboSet', 1, 'PLUSPSERVAGREE', 'PLUSPSERVAGREE', 'PLUSPSERVAGREEID'),
 ('PLUSPRESPPLAN', 'psdi.mbo.custapp.CustomMboSet', 1, 'PLUSPSERVAGREE', 'PLUSPSERVAGREE', 'PLUSPSERVAGREEID');
merge into maxview (viewname, viewwhere) key (viewname) values
 ('SLA', 'servicetype = ''SLA'''), ('PLUSPRESPPLAN', 'servicetype = ''RP''');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('PLUSPSERVAGREE', 'PLUSPSERVAGREEID', 'BIGINT', 0, 1), ('PLUSPSERVAGREE', 'SANUM', 'UPPER', 10, 1),
 ('PLUSPSERVAGREE', 'DESCRIPTION', 'ALN', 100, 1), ('PLUSPSERVAGREE', 'STATUS', 'UPPER', 20, 1),
 ('PLUSPSERVAGREE', 'SERVICETYPE', 'UPPER', 10, 1), ('PLUSPSERVAGREE', 'ORGID', 'UPPER', 8, 1);
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname) key (objectname, attributename) values
 ('PLUSPCUSTSLA', 'SLANUM', 'UPPER', 10, 1, 'psdi.plusp.app.pluspcust.PlusPFldSLANum'),
 ('PLUSPCUSTSLA', 'CUSTOMER', 'UPPER', 8, 1, 'psdi.plusp.app.pluspcust.PlusPFldCustSLACustomer'),
 ('PLUSPCUSTRP', 'RESPONSEPLAN', 'UPPER', 10, 1, 'psdi.plusp.app.pluspcust.PlusPFldResponsePlan'),
 ('PLUSPCUSTRP', 'CUSTOMER', 'UPPER', 8, 1, 'psdi.plusp.app.pluspcust.PlusPFldCustRPCustomer');
merge into maxrelationship (name, parent, child, whereclause) key (parent, name) values
 ('PLUSPCUSTSLA', 'SLA', 'PLUSPCUSTSLA', 'slanum = :sanum'),
 ('PLUSPCUSTRP', 'PLUSPRESPPLAN', 'PLUSPCUSTRP', 'responseplan = :sanum');

-- Customers on other records: the apps, dialogs and tables of the beans, and what their jobs touch
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('PERSON', 'PLUSPCUSTOMER', 'UPPER', 8, 1), ('PERSON', 'PLUSPCUSTVNDNAME', 'ALN', 100, 1),
 ('PERSON', 'PLUSPCOMPANYORGID', 'UPPER', 8, 1), ('PERSON', 'PLUSPCUSTVNDTYPE', 'UPPER', 10, 1);
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values ('PLUSPCUSTVENDTYPE', 'SYNONYM', 'UPPER', 10);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('PLUSPCUSTVENDTYPE', 'CUSTOMER', 'CUSTOMER', 'Customer', 1), ('PLUSPCUSTVENDTYPE', 'VENDOR', 'VENDOR', 'Vendor', 1),
 ('PLUSPCUSTVENDTYPE', 'INTERNAL', 'INTERNAL', 'Internal', 1);
merge into maxapps (app, description, maintbname) key (app) values ('PERSON', 'People', 'PERSON'), ('ASSET', 'Assets', 'ASSET');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('PLUSPCUST', 'pluspselectrp', 'psdi.plusp.webclient.beans.pluspcust.PlusPSelectRPBean', 'PLUSPRESPPLAN', null),
 ('PLUSPCUST', 'pluspcustsla', 'psdi.plusp.webclient.beans.pluspcust.PlusPCustAssociateSLABean', null, 'PLUSPCUSTSLA'),
 ('PLUSPCUST', 'pluspcustrp', 'psdi.plusp.webclient.beans.pluspcust.PlusPCustAssociateRPBean', null, 'PLUSPCUSTRP'),
 ('PERSON', 'person', 'psdi.plusp.webclient.beans.pluspper.PlusPPersonAppBean', null, null),
 ('PERSON', 'phone', 'psdi.plusp.webclient.beans.pluspper.PlusPPhoneEmailBean', null, 'PHONE'),
 ('PERSON', 'pluspshowcust', 'psdi.plusp.webclient.beans.pluspper.PlusPShowCustomersBean', 'PLUSPCUSTOMER', null),
 ('PERSON', 'pluspshowcomp', 'psdi.plusp.webclient.beans.pluspper.PlusPShowCompaniesBean', 'COMPANIES', null),
 ('ASSET', 'pluspcustaction', 'psdi.plusp.webclient.beans.common.PlusPAssocCustActionBean', null, null),
 ('ASSET', 'pluspacustdialog', 'psdi.plusp.webclient.beans.common.PlusPAssocCustActionBean', 'PLUSPCUSTOPER', null),
 ('ASSET', 'pluspcustassocprimary', 'psdi.plusp.webclient.beans.common.PlusPAddModifyCustomersBean', null, 'PLUSPCUSTASSOC'),
 ('ASSET', 'pluspselectcust', 'psdi.plusp.webclient.beans.common.PlusPMultiSelectCustomerBean', 'PLUSPCUSTOMER', null);
-- Service addresses, a location's own or inherited one, and the address system of a site
MERGE INTO maxobject (objectname, classname, persistent, description) KEY (objectname) VALUES
 ('PLUSPSERVADDR', 'psdi.plusp.app.pluspserviceaddress.PlusPServiceAddressSet', 1, 'Service addresses'),
 ('PLUSPSRVADD', 'psdi.plusp.app.location.virtual.PlusPSrvAddSet', 0, 'Service address of a location');
MERGE INTO maxattribute (objectname, attributename, maxtype, length, scale, persistent, required, classname, domainid, autokeyname)
 KEY (objectname, attributename) VALUES
 ('PLUSPSERVADDR', 'PLUSPSERVADDRID', 'BIGINT', 0, 0, 1, 1, null, null, null),
 ('PLUSPSERVADDR', 'ADDRESSCODE', 'UPPER', 12, 0, 1, 1, null, null, 'PLUSPADDRCODE'),
 ('PLUSPSERVADDR', 'ORGID', 'UPPER', 8, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'DESCRIPTION', 'ALN', 100, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'DESCRIPTION_LONGDESCRIPTION', 'CLOB', 0, 0, 0, 0, null, null, null),
 ('PLUSPSERVADDR', 'STREETADDRESS', 'ALN', 100, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'ADDRESSLINE2', 'ALN', 100, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'ADDRESSLINE3', 'ALN', 100, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'CITY', 'ALN', 36, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'REGIONDISTRICT', 'ALN', 36, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'COUNTY', 'ALN', 36, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'STATEPROVINCE', 'ALN', 36, 0, 1, 0, 'psdi.plusp.app.pluspserviceaddress.PlusPFldStateProvince', 'PLUSPSTATEPROVINCE', null),
 ('PLUSPSERVADDR', 'POSTALCODE', 'ALN', 12, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'COUNTRY', 'ALN', 36, 0, 1, 0, 'psdi.plusp.app.pluspserviceaddress.PlusPFldCountry', 'PLUSPCOUNTRYCODES', null),
 ('PLUSPSERVADDR', 'GEOCODE', 'ALN', 20, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'TIMEZONE', 'ALN', 50, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'LATITUDE', 'DECIMAL', 12, 6, 1, 0, 'psdi.plusp.app.pluspserviceaddress.PlusPFldLatitude', null, null),
 ('PLUSPSERVADDR', 'LONGITUDE', 'DECIMAL', 12, 6, 1, 0, 'psdi.plusp.app.pluspserviceaddress.PlusPFldLongitude', null, null),
 ('PLUSPSERVADDR', 'REFERENCEPOINT', 'ALN', 100, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'DIRECTIONS', 'ALN', 100, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'DIRECTIONS_LONGDESCRIPTION', 'CLOB', 0, 0, 0, 0, null, null, null),
 ('PLUSPSERVADDR', 'STADDRNUMBER', 'ALN', 10, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'STADDRDIRPRFX', 'ALN', 10, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'STADDRSTREET', 'ALN', 50, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'STADDRSTTYPE', 'ALN', 10, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'STADDRDIRSFX', 'ALN', 10, 0, 1, 0, null, null, null),
 ('PLUSPSERVADDR', 'STADDRUNITNUM', 'ALN', 10, 0, 1, 0, null, null, null),
 ('PLUSPSRVADD', 'ADDRESSCODE', 'UPPER', 12, 0, 0, 0, 'psdi.plusp.app.location.virtual.PlusPFldSrvAddAddressCode', null, null),
 ('PLUSPSRVADD', 'ORGID', 'UPPER', 8, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'DESCRIPTION', 'ALN', 100, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'DESCRIPTION_LONGDESCRIPTION', 'CLOB', 0, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'STREETADDRESS', 'ALN', 100, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'ADDRESSLINE2', 'ALN', 100, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'ADDRESSLINE3', 'ALN', 100, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'CITY', 'ALN', 36, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'REGIONDISTRICT', 'ALN', 36, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'COUNTY', 'ALN', 36, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'STATEPROVINCE', 'ALN', 36, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'POSTALCODE', 'ALN', 12, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'COUNTRY', 'ALN', 36, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'GEOCODE', 'ALN', 20, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'TIMEZONE', 'ALN', 50, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'LATITUDE', 'DECIMAL', 12, 6, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'LONGITUDE', 'DECIMAL', 12, 6, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'REFERENCEPOINT', 'ALN', 100, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'DIRECTIONS', 'ALN', 100, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'DIRECTIONS_LONGDESCRIPTION', 'CLOB', 0, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'ADDRESSFROMLOC', 'UPPER', 12, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'ANCESTORSADDRESS', 'UPPER', 12, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'STADDRNUMBER', 'ALN', 10, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'STADDRDIRPRFX', 'ALN', 10, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'STADDRSTREET', 'ALN', 50, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'STADDRSTTYPE', 'ALN', 10, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'STADDRDIRSFX', 'ALN', 10, 0, 0, 0, null, null, null),
 ('PLUSPSRVADD', 'STADDRUNITNUM', 'ALN', 10, 0, 0, 0, null, null, null),
 ('LOCATIONS', 'SERVICEADDRESSCODE', 'UPPER', 12, 0, 1, 0, 'psdi.plusp.app.location.PlusPFldLocationServiceAddressCode', null, null),
 ('LOCSYSTEM', 'PLUSPADDRESSSYSTEM', 'YORN', 1, 0, 1, 0, 'psdi.plusp.app.location.PlusPFldLocSystemAddressSystem', null, null);
MERGE INTO maxrelationship (name, parent, child, whereclause) KEY (parent, name) VALUES
 ('PLUSPSERVADDR', 'LOCATIONS', 'PLUSPSERVADDR', 'addresscode = :serviceaddresscode and orgid = :orgid'),
 ('PLUSPSRVADD', 'LOCATIONS', 'PLUSPSRVADD', null),
 ('PLUSPSERVADDR', 'PLUSPSRVADD', 'PLUSPSERVADDR', 'addresscode = :addresscode and orgid = :orgid');
MERGE INTO maxdomain (domainid, domaintype, maxtype, length) KEY (domainid) VALUES
 ('PLUSPCOUNTRYCODES', 'ALN', 'ALN', 36), ('PLUSPSTATEPROVINCE', 'ALN', 'ALN', 36);
MERGE INTO alndomain (domainid, value, description) KEY (domainid, value) VALUES
 ('PLUSPCOUNTRYCODES', 'US', 'United States'), ('PLUSPCOUNTRYCODES', 'CA', 'Canada'),
 ('PLUSPSTATEPROVINCE', 'MA', 'Massachusetts'), ('PLUSPSTATEPROVINCE', 'ON', 'Ontario');
MERGE INTO autokey (autokeyname, seed) KEY (autokeyname) VALUES ('PLUSPADDRCODE', 1000);
update maxobject set classname = 'psdi.plusp.app.location.PlusPLocSystemSet' where objectname = 'LOCSYSTEM';

-- the locations app's service-address dialogs
merge into maxapps (app, description, maintbname) key (app) values ('LOCATION', 'Locations', 'LOCATIONS');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('LOCATION', 'location', 'psdi.plusp.webclient.beans.plusploc.PlusPLocationAppBean', null, null),
 ('LOCATION', 'pluspnewsrvaddr', 'psdi.plusp.webclient.beans.plusploc.PlusPNewServiceAddressBean', null, 'PLUSPSRVADD'),
 ('LOCATION', 'pluspaddrdetails', 'psdi.plusp.webclient.beans.plusploc.PlusPAddressDetailsBean', null, 'PLUSPSRVADD');
-- Classifications and specs by customer, persons as customer or vendor contacts (issue 4)
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('PLUSPPERSONCUST', 'psdi.plusp.app.person.PlusPPersonCustSet', 1, 'PLUSPPERSONCUSTID');
merge into maxobject (objectname, classname) key (objectname) values
 ('CLASSSTRUCTURE', 'psdi.plusp.app.assetcatalog.PlusPClassStructureSet'),
 ('CLASSSPEC', 'psdi.plusp.app.assetcatalog.PlusPClassSpecSet'),
 ('PERSON', 'psdi.plusp.app.person.PlusPPersonSet');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname, domainid) key (objectname, attributename) values
 ('CLASSSTRUCTURE', 'PLUSPISGLOBAL', 'YORN', 1, 1, 'psdi.plusp.app.common.PlusPFldIsGlobal', null),
 ('CLASSSTRUCTURE', 'PLUSPCUSTOMER', 'UPPER', 8, 0, null, null),
 ('CLASSSTRUCTURE', 'PLUSPROLLDOWN', 'YORN', 1, 1, null, null),
 ('CLASSSTRUCTURE', 'PLUSPROLLDOWNATTR', 'YORN', 1, 1, null, null),
 ('CLASSSTRUCTURE', 'PARENT', 'UPPER', 20, 1, 'psdi.plusp.app.assetcatalog.PlusPFldClassStructureParent', null),
 ('CLASSSPEC', 'PLUSPISGLOBAL', 'YORN', 1, 1, 'psdi.plusp.app.common.PlusPFldIsGlobal', null),
 ('CLASSSPEC', 'PLUSPCUSTOMER', 'UPPER', 8, 0, null, null),
 ('ASSETSPEC', 'ASSETATTRID', 'UPPER', 20, 1, 'psdi.plusp.app.assetcatalog.PlusPFldCommonSpecAssetAttrid', null),
 ('LOCATIONSPEC', 'ASSETATTRID', 'UPPER', 20, 1, 'psdi.plusp.app.assetcatalog.PlusPFldCommonSpecAssetAttrid', null),
 ('CISPEC', 'ASSETATTRID', 'UPPER', 20, 1, 'psdi.plusp.app.assetcatalog.PlusPFldCommonSpecAssetAttrid', null),
 ('ASSETSPEC', 'PLUSPCUSTMATCH', 'UPPER', 8, 0, 'psdi.plusp.app.common.PlusPFldCustomerMatch', null),
 ('LOCATIONSPEC', 'PLUSPCUSTMATCH', 'UPPER', 8, 0, 'psdi.plusp.app.common.PlusPFldCustomerMatch', null),
 ('CISPEC', 'PLUSPCUSTMATCH', 'UPPER', 8, 0, 'psdi.plusp.app.common.PlusPFldCustomerMatch', null),
 ('ASSET', 'ITEMNUM', 'UPPER', 30, 1, 'psdi.plusp.app.asset.PlusPFldAssetItemnum', null),
 ('LOCATIONS', 'ITEMNUM', 'UPPER', 30, 1, 'psdi.plusp.app.location.PlusPFldLocationItemNum', null),
 ('PERSON', 'PLUSPCUSTVENDOR', 'UPPER', 12, 1, 'psdi.plusp.app.person.PlusPFldCustVendor', null),
 ('PERSON', 'PLUSPCUSTOMER', 'UPPER', 8, 1, null, null),
 ('PERSON', 'PLUSPCOMPANYORGID', 'UPPER', 8, 1, null, null),
 ('PERSON', 'PLUSPCUSTVNDTYPE', 'UPPER', 10, 1, null, 'PLUSPCUSTVENDTYPE'),
 ('PERSON', 'PLUSPCUSTVNDNAME', 'ALN', 100, 1, 'psdi.plusp.app.person.PlusPFldPersonCustVndName', null),
 ('PLUSPPERSONCUST', 'PLUSPPERSONCUSTID', 'BIGINT', 0, 1, null, null),
 ('PLUSPPERSONCUST', 'PERSONID', 'UPPER', 30, 1, null, null),
 ('PLUSPPERSONCUST', 'CUSTOMER', 'UPPER', 8, 1, 'psdi.plusp.app.person.PlusPFldCustAssocPerson', null);
merge into maxrelationship (name, parent, child, whereclause) key (parent, name) values
 ('PLUSPCUSTASSOC', 'CLASSSTRUCTURE', 'PLUSPCUSTASSOC', 'ownertable = ''CLASSSTRUCTURE'' and ownerid = :classstructureuid'),
 ('PLUSPCUSTASSOC', 'CLASSSPEC', 'PLUSPCUSTASSOC', 'ownertable = ''CLASSSPEC'' and ownerid = :classspecid'),
 ('PLUSPCUSTASSOC', 'PERSON', 'PLUSPPERSONCUST', 'personid = :personid'),
 ('PLUSPPRIMARYCUST', 'ASSET', 'PLUSPCUSTOMER', 'customer in (select customer from pluspcustassoc where ownertable = ''ASSET'' and ownerid = :assetuid and isprimary = :yes)'),
 ('PLUSPPRIMARYCUST', 'LOCATIONS', 'PLUSPCUSTOMER', 'customer in (select customer from pluspcustassoc where ownertable = ''LOCATIONS'' and ownerid = :locationsid and isprimary = :yes)'),
 ('PLUSPPRIMARYCUST', 'CI', 'PLUSPCUSTOMER', 'customer in (select customer from pluspcustassoc where ownertable = ''CI'' and ownerid = :ciid and isprimary = :yes)');
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values
 ('PLUSPCUSTATTR', 'SYNONYM', 'UPPER', 8), ('PLUSPCUSTVENDTYPE', 'SYNONYM', 'UPPER', 10);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('PLUSPCUSTATTR', 'GLOBAL', 'GLOBAL', 'Global', 1), ('PLUSPCUSTATTR', 'YES', 'YES', 'Yes', 1),
 ('PLUSPCUSTATTR', 'NO', 'NO', 'No', 1),
 ('PLUSPCUSTVENDTYPE', 'CUSTOMER', 'CUSTOMER', 'Customer', 1), ('PLUSPCUSTVENDTYPE', 'VENDOR', 'VENDOR', 'Vendor', 1),
 ('PLUSPCUSTVENDTYPE', 'INTERNAL', 'INTERNAL', 'Internal', 1);
-- Service agreements and what they apply to, as the update scripts (V7110_184 ...) read and fill them; each gets
-- its own set class when its area joins the build
merge into maxobject (objectname, classname, persistent) key (objectname) values
 ('PLUSPSERVAGREE', 'psdi.mbo.custapp.CustomMboSet', 1), ('PLUSPAPPLSERV', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPAPPLLOC', 'psdi.mbo.custapp.CustomMboSet', 1), ('PLUSPAPPLASSET', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPAPPLCOND', 'psdi.mbo.custapp.CustomMboSet', 1), ('PLUSPAPPLFLD', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPWPGENBILL', 'psdi.mbo.custapp.CustomMboSet', 1), ('PLUSPBILLLINE', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPWOPRICETOTALS', 'psdi.mbo.custapp.CustomMboSet', 1), ('PLUSPTKPRICETOTALS', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPSOPRICETOTALS', 'psdi.mbo.custapp.CustomMboSet', 1), ('PLUSPPSCRAFTPRIC', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPRPRECORDS', 'psdi.mbo.custapp.CustomMboSet', 1);
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('PLUSPSERVAGREE', 'PLUSPSERVAGREEID', 'BIGINT', 0, 1), ('PLUSPSERVAGREE', 'SANUM', 'UPPER', 10, 1),
 ('PLUSPSERVAGREE', 'SLANUM', 'UPPER', 10, 1), ('PLUSPSERVAGREE', 'DESCRIPTION', 'ALN', 100, 1),
 ('PLUSPSERVAGREE', 'SLATYPE', 'UPPER', 10, 1), ('PLUSPSERVAGREE', 'OBJECTNAME', 'UPPER', 30, 1),
 ('PLUSPSERVAGREE', 'STATUS', 'UPPER', 20, 1), ('PLUSPSERVAGREE', 'STATUSDATE', 'DATETIME', 0, 1),
 ('PLUSPSERVAGREE', 'STARTDATE', 'DATE', 0, 1), ('PLUSPSERVAGREE', 'ENDDATE', 'DATE', 0, 1),
 ('PLUSPSERVAGREE', 'REVIEWDATE', 'DATE', 0, 1), ('PLUSPSERVAGREE', 'RANKING', 'INTEGER', 0, 1),
 ('PLUSPSERVAGREE', 'ORGID', 'UPPER', 8, 1), ('PLUSPSERVAGREE', 'VENDOR', 'UPPER', 12, 1),
 ('PLUSPSERVAGREE', 'CALENDAR', 'UPPER', 8, 1), ('PLUSPSERVAGREE', 'SHIFT', 'UPPER', 8, 1),
 ('PLUSPSERVAGREE', 'CALENDARORGID', 'UPPER', 8, 1), ('PLUSPSERVAGREE', 'CALCCALENDAR', 'UPPER', 8, 1),
 ('PLUSPSERVAGREE', 'CALCSHIFT', 'UPPER', 8, 1), ('PLUSPSERVAGREE', 'CALCORGID', 'UPPER', 8, 1),
 ('PLUSPSERVAGREE', 'CREATEBY', 'UPPER', 30, 1), ('PLUSPSERVAGREE', 'CREATEDATE', 'DATETIME', 0, 1),
 ('PLUSPSERVAGREE', 'CHANGEBY', 'UPPER', 30, 1), ('PLUSPSERVAGREE', 'CHANGEDATE', 'DATETIME', 0, 1),
 ('PLUSPSERVAGREE', 'ESCALATION', 'UPPER', 10, 1), ('PLUSPSERVAGREE', 'CONDITION', 'ALN', 4000, 1),
 ('PLUSPSERVAGREE', 'ADMINISTRATOR', 'UPPER', 30, 1), ('PLUSPSERVAGREE', 'LANGCODE', 'UPPER', 4, 1),
 ('PLUSPSERVAGREE', 'CUSTVENDORCONTACT', 'UPPER', 30, 1), ('PLUSPSERVAGREE', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('PLUSPSERVAGREE', 'SERVICETYPE', 'UPPER', 10, 1), ('PLUSPSERVAGREE', 'ACTIVE', 'YORN', 1, 1),
 ('PLUSPSERVAGREE', 'HASLD', 'YORN', 1, 1),
 ('PLUSPAPPLSERV', 'PLUSPAPPLSERVID', 'BIGINT', 0, 1), ('PLUSPAPPLSERV', 'OWNERTABLE', 'UPPER', 30, 1),
 ('PLUSPAPPLSERV', 'OWNERID', 'UPPER', 10, 1), ('PLUSPAPPLSERV', 'COMMODITYGROUP', 'UPPER', 8, 1),
 ('PLUSPAPPLSERV', 'COMMODITY', 'UPPER', 8, 1), ('PLUSPAPPLSERV', 'HASLD', 'YORN', 1, 1),
 ('PLUSPAPPLSERV', 'ITEMSETID', 'UPPER', 8, 1),
 ('PLUSPAPPLLOC', 'PLUSPAPPLLOCID', 'BIGINT', 0, 1), ('PLUSPAPPLLOC', 'OWNERTABLE', 'UPPER', 30, 1),
 ('PLUSPAPPLLOC', 'OWNERID', 'UPPER', 10, 1), ('PLUSPAPPLLOC', 'ORGID', 'UPPER', 8, 1), ('PLUSPAPPLLOC', 'SITEID', 'UPPER', 8, 1),
 ('PLUSPAPPLLOC', 'LOCATION', 'UPPER', 12, 1), ('PLUSPAPPLLOC', 'INCLUDECHILDREN', 'YORN', 1, 1),
 ('PLUSPAPPLLOC', 'HASLD', 'YORN', 1, 1),
 ('PLUSPAPPLASSET', 'PLUSPAPPLASSETID', 'BIGINT', 0, 1), ('PLUSPAPPLASSET', 'OWNERTABLE', 'UPPER', 30, 1),
 ('PLUSPAPPLASSET', 'OWNERID', 'UPPER', 10, 1), ('PLUSPAPPLASSET', 'ASSETNUM', 'UPPER', 12, 1),
 ('PLUSPAPPLASSET', 'ASSETTYPE', 'UPPER', 16, 1), ('PLUSPAPPLASSET', 'ORGID', 'UPPER', 8, 1),
 ('PLUSPAPPLASSET', 'SITEID', 'UPPER', 8, 1), ('PLUSPAPPLASSET', 'INCLUDECHILDREN', 'YORN', 1, 1),
 ('PLUSPAPPLASSET', 'HASLD', 'YORN', 1, 1),
 ('PLUSPAPPLCOND', 'PLUSPAPPLCONDID', 'BIGINT', 0, 1), ('PLUSPAPPLCOND', 'OWNERTABLE', 'UPPER', 30, 1),
 ('PLUSPAPPLCOND', 'OWNERID', 'UPPER', 10, 1),
 ('PLUSPAPPLFLD', 'PLUSPAPPLFLDID', 'BIGINT', 0, 1), ('PLUSPAPPLFLD', 'OWNERTABLE', 'UPPER', 30, 1),
 ('PLUSPAPPLFLD', 'OWNERID', 'UPPER', 10, 1),
 ('PLUSPWPGENBILL', 'PLUSPWPGENBILLID', 'BIGINT', 0, 1), ('PLUSPWPGENBILL', 'WONUM', 'UPPER', 10, 1),
 ('PLUSPWPGENBILL', 'SITEID', 'UPPER', 8, 1), ('PLUSPWPGENBILL', 'ORGID', 'UPPER', 8, 1),
 ('PLUSPBILLLINE', 'PLUSPBILLLINEID', 'BIGINT', 0, 1), ('PLUSPBILLLINE', 'ORGID', 'UPPER', 8, 1),
 ('PLUSPBILLLINE', 'BILLBATCHNUM', 'UPPER', 10, 1), ('PLUSPBILLLINE', 'LINENUM', 'INTEGER', 0, 1),
 ('PLUSPBILLLINE', 'STATUS', 'UPPER', 20, 1),
 ('PLUSPWOPRICETOTALS', 'PLUSPWOPRICETOTALSID', 'BIGINT', 0, 1), ('PLUSPWOPRICETOTALS', 'WONUM', 'UPPER', 10, 1),
 ('PLUSPWOPRICETOTALS', 'SITEID', 'UPPER', 8, 1),
 ('PLUSPTKPRICETOTALS', 'PLUSPTKPRICETOTALSID', 'BIGINT', 0, 1), ('PLUSPTKPRICETOTALS', 'TICKETID', 'UPPER', 10, 1),
 ('PLUSPTKPRICETOTALS', 'CLASS', 'UPPER', 16, 1),
 ('PLUSPSOPRICETOTALS', 'PLUSPSOPRICETOTALSID', 'BIGINT', 0, 1), ('PLUSPSOPRICETOTALS', 'SALESORDERNUM', 'UPPER', 10, 1),
 ('PLUSPSOPRICETOTALS', 'SITEID', 'UPPER', 8, 1), ('PLUSPSOPRICETOTALS', 'ACTFEEPRICE', 'AMOUNT', 10, 1), ('PLUSPSOPRICETOTALS', 'FEEBILLPR', 'AMOUNT', 10, 1),
 ('PLUSPSALESORDER', 'SITEID', 'UPPER', 8, 1), ('PLUSPSALESORDER', 'ORGID', 'UPPER', 8, 1),
 ('PLUSPSALESORDER', 'AGREEMENT', 'UPPER', 20, 1), ('PLUSPSALESORDER', 'TOTALTAX', 'AMOUNT', 10, 1),
 ('WORKORDER', 'PLUSPTOTALTAX', 'AMOUNT', 10, 1), ('TICKET', 'PLUSPTOTALTAX', 'AMOUNT', 10, 1),
 ('PLUSPRPRECORDS', 'PLUSPRPRECORDSID', 'BIGINT', 0, 1), ('PLUSPRPRECORDS', 'OWNERTABLE', 'UPPER', 30, 1),
 ('PLUSPRPRECORDS', 'OWNERID', 'BIGINT', 0, 1),
 ('PLUSPPSCRAFTPRIC', 'PLUSPPSCRAFTPRICID', 'BIGINT', 0, 1), ('PLUSPPSCRAFTPRIC', 'VENDOR', 'UPPER', 12, 1),
 ('PLUSPPSCRAFTPRIC', 'EXTLABOR', 'YORN', 1, 1), ('PLUSPPSCRAFTPRIC', 'INTERNAL', 'YORN', 1, 1);
merge into maxattribute (objectname, attributename, maxtype, length, persistent, primarykeycolseq) key (objectname, attributename) values
 ('PLUSPPSCRAFTPRIC', 'ORGID', 'UPPER', 8, 1, 1), ('PLUSPPSCRAFTPRIC', 'AGREEMENT', 'UPPER', 20, 1, 2),
 ('PLUSPPSCRAFTPRIC', 'PRICESCHEDULE', 'UPPER', 20, 1, 3), ('PLUSPPSCRAFTPRIC', 'REVISIONNUM', 'INTEGER', 0, 1, 4),
 ('PLUSPPSCRAFTPRIC', 'CRAFT', 'UPPER', 8, 1, 5), ('PLUSPPSCRAFTPRIC', 'SKILLLEVEL', 'UPPER', 15, 1, 6),
 ('PLUSPPSCRAFTPRIC', 'TRANSTYPE', 'UPPER', 20, 1, 7), ('PLUSPPSCRAFTPRIC', 'CALENDAR', 'UPPER', 8, 1, 8),
 ('PLUSPPSCRAFTPRIC', 'SHIFT', 'UPPER', 8, 1, 9), ('PLUSPPSCRAFTPRIC', 'EXTLABOR', 'YORN', 1, 1, 10),
 ('PLUSPPSCRAFTPRIC', 'INTERNAL', 'YORN', 1, 1, 11);
-- Customer agreements, revisions, price schedules and their markup and rate lines
merge into maxobject (objectname, classname, persistent, extendsobject, entityname, uniquecolumnname, description) key (objectname) values
 ('PLUSPAGREEMENT', 'psdi.plusp.app.pluspcustagree.PlusPAgreementSet', 1, null, null, null, 'Customer agreements'),
 ('PLUSPAGMTSTATUS', 'psdi.plusp.app.pluspcustagree.PlusPAgmtStatusSet', 1, null, null, null, 'Agreement status history'),
 ('PLUSPAGREETERMS', 'psdi.plusp.app.pluspcustagree.PlusPAgreeTermsSet', 1, null, null, null, 'Agreement terms'),
 ('PLUSPPRICESCHED', 'psdi.plusp.app.pluspcustagree.PlusPPriceSchedSet', 1, 'PLUSPSERVAGREE', 'PLUSPSERVAGREE', 'PLUSPSERVAGREEID', 'Price schedules'),
 ('PLUSPPSCRAFTMU', 'psdi.plusp.app.pluspcustagree.PlusPCraftMUSet', 1, null, null, null, 'Craft markups'),
 ('PLUSPPSCRAFTPRIC', 'psdi.plusp.app.pluspcustagree.PlusPPSCraftPricSet', 1, null, null, null, 'Craft prices'),
 ('PLUSPPSMATMU', 'psdi.plusp.app.pluspcustagree.PlusPMatMUSet', 1, null, null, null, 'Material markups'),
 ('PLUSPPSSERVMU', 'psdi.plusp.app.pluspcustagree.PlusPServMUSet', 1, null, null, null, 'Service markups'),
 ('PLUSPPSTOOLSMU', 'psdi.plusp.app.pluspcustagree.PlusPToolsMUSet', 1, null, null, null, 'Tool markups'),
 ('PLUSPPSASSETMGT', 'psdi.plusp.app.pluspcustagree.PlusPPSAssetMgtSet', 1, null, null, null, 'Asset management prices'),
 ('PLUSPPSASSETUSE', 'psdi.plusp.app.pluspcustagree.PlusPPSAssetUseSet', 1, null, null, null, 'Asset use prices'),
 ('PLUSPPSASSETPERF', 'psdi.plusp.app.pluspcustagree.PlusPPSAssetPerfSet', 1, null, null, null, 'Asset performance prices'),
 ('PLUSPAGREESTATUS', 'psdi.plusp.app.pluspcustagree.virtual.PlusPAgreeStatusSet', 0, null, null, null, 'Agreement status change'),
 ('PLUSPREVISION', 'psdi.plusp.app.pluspcustagree.virtual.PlusPRevisionSet', 0, null, null, null, 'Agreement revision'),
 ('PLUSPAGREEDUMMY', 'psdi.plusp.app.pluspcustagree.virtual.PlusPAgreeDummySet', 0, null, null, null, 'Agreement status rows'),
 ('PLUSPPRICSCHEDUMMY', 'psdi.plusp.app.pluspcustagree.virtual.PlusPPriceSchedDummySet', 0, null, null, null, 'Price schedule status rows'),
 -- what the service agreements' area holds of a price schedule: the applies-to records it copies and deletes
 ('PLUSPAPPLCOND', 'psdi.mbo.custapp.CustomMboSet', 1, null, null, null, null),
 ('PLUSPAPPLSERV', 'psdi.mbo.custapp.CustomMboSet', 1, null, null, null, null),
 ('PLUSPAPPLASSET', 'psdi.mbo.custapp.CustomMboSet', 1, null, null, null, null),
 ('PLUSPAPPLLOC', 'psdi.mbo.custapp.CustomMboSet', 1, null, null, null, null),
 ('PLUSPAPPLCI', 'psdi.mbo.custapp.CustomMboSet', 1, null, null, null, null);
merge into maxview (viewname, viewwhere) key (viewname) values ('PLUSPPRICESCHED', 'servicetype = ''PS''');
merge into autokey (autokeyname, seed, prefix) key (autokeyname) values ('PLUSPPRICESCHED', 1001, 'PS');
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent, required, classname, domainid, autokeyname) key (objectname, attributename) values
 ('PLUSPAGREEMENT', 'PLUSPAGREEMENTID', 'BIGINT', 0, 0, 1, 1, null, null, null),
 ('PLUSPAGREEMENT', 'AGREEMENT', 'UPPER', 20, 0, 1, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldAgreement', null, null),
 ('PLUSPAGREEMENT', 'REVISIONNUM', 'INTEGER', 0, 0, 1, 1, null, null, null),
 ('PLUSPAGREEMENT', 'DESCRIPTION', 'ALN', 100, 0, 1, 0, null, null, null),
 ('PLUSPAGREEMENT', 'DESCRIPTION_LONGDESCRIPTION', 'CLOB', 0, 0, 1, 0, null, null, null),
 ('PLUSPAGREEMENT', 'CUSTOMER', 'UPPER', 8, 0, 1, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldCustomer', null, null),
 ('PLUSPAGREEMENT', 'STATUS', 'UPPER', 20, 0, 1, 1, null, 'PLUSPAGREESTATUS', null),
 ('PLUSPAGREEMENT', 'STATUSDATE', 'DATETIME', 0, 0, 1, 0, null, null, null),
 ('PLUSPAGREEMENT', 'ORGID', 'UPPER', 8, 0, 1, 0, null, null, null),
 ('PLUSPAGREEMENT', 'STARTDATE', 'DATETIME', 0, 0, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldStartEndDate', null, null),
 ('PLUSPAGREEMENT', 'ENDDATE', 'DATETIME', 0, 0, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldStartEndDate', null, null),
 ('PLUSPAGREEMENT', 'RENEWALDATE', 'DATETIME', 0, 0, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldRenewalDate', null, null),
 ('PLUSPAGREEMENT', 'BILLENDDAY', 'INTEGER', 0, 0, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldBillEndDay', null, null),
 ('PLUSPAGREEMENT', 'ENDBILLCYCLE', 'YORN', 1, 0, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldEndBillCycle', null, null),
 ('PLUSPAGREEMENT', 'CURRENCYCODE', 'UPPER', 8, 0, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldCurrency', null, null),
 ('PLUSPAGREEMENT', 'PRETAXTOTAL', 'AMOUNT', 0, 2, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldAgreementPreTaxTotal', null, null),
 ('PLUSPAGREEMENT', 'TOTALTAX', 'AMOUNT', 0, 2, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldAgreementPreTaxTotal', null, null),
 ('PLUSPAGREEMENT', 'TOTALBILLED', 'AMOUNT', 0, 2, 1, 0, null, null, null),
 ('PLUSPAGREEMENT', 'REVPRETAXTOTAL', 'AMOUNT', 0, 2, 1, 0, null, null, null),
 ('PLUSPAGREEMENT', 'CHANGEDBY', 'UPPER', 30, 0, 1, 0, null, null, null),
 ('PLUSPAGREEMENT', 'CHANGEDDATE', 'DATETIME', 0, 0, 1, 0, null, null, null),
 ('PLUSPAGREEMENT', 'REVISIONCOMMENTS', 'ALN', 254, 0, 1, 0, null, null, null),
 ('PLUSPAGREEMENT', 'REVISIONCOMMENTS_LONGDESCRIPTION', 'CLOB', 0, 0, 1, 0, null, null, null),
 ('PLUSPAGREEMENT', 'CUSTOMERPOREF', 'ALN', 30, 0, 1, 0, null, null, null),
 ('PLUSPAGREEMENT', 'HISTORYFLAG', 'YORN', 1, 0, 1, 0, null, null, null),
 ('PLUSPAGMTSTATUS', 'PLUSPAGMTSTATUSID', 'BIGINT', 0, 0, 1, 1, null, null, null),
 ('PLUSPAGMTSTATUS', 'AGREEMENT', 'UPPER', 20, 0, 1, 1, null, null, null),
 ('PLUSPAGMTSTATUS', 'REVISIONNUM', 'INTEGER', 0, 0, 1, 0, null, null, null),
 ('PLUSPAGMTSTATUS', 'STATUS', 'UPPER', 20, 0, 1, 1, null, null, null),
 ('PLUSPAGMTSTATUS', 'STATUSDATE', 'DATETIME', 0, 0, 1, 0, null, null, null),
 ('PLUSPAGMTSTATUS', 'MEMO', 'ALN', 254, 0, 1, 0, null, null, null),
 ('PLUSPAGMTSTATUS', 'ORGID', 'UPPER', 8, 0, 1, 0, null, null, null),
 ('PLUSPAGREETERMS', 'PLUSPAGREETERMSID', 'BIGINT', 0, 0, 1, 1, null, null, null),
 ('PLUSPAGREETERMS', 'AGREEMENT', 'UPPER', 20, 0, 1, 0, null, null, null),
 ('PLUSPAGREETERMS', 'REVISIONNUM', 'INTEGER', 0, 0, 1, 0, null, null, null),
 ('PLUSPAGREETERMS', 'ORGID', 'UPPER', 8, 0, 1, 0, null, null, null),
 ('PLUSPAGREETERMS', 'SEQNUM', 'INTEGER', 0, 0, 1, 0, null, null, null),
 ('PLUSPAGREETERMS', 'TERMID', 'UPPER', 20, 0, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldTermId', null, null),
 ('PLUSPAGREETERMS', 'DESCRIPTION', 'ALN', 254, 0, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldTermDescription', null, null),
 ('PLUSPAGREETERMS', 'DESCRIPTION_LONGDESCRIPTION', 'CLOB', 0, 0, 1, 0, null, null, null),
 ('PLUSPAGREESTATUS', 'PLUSPAGREEMENTID', 'BIGINT', 0, 0, 0, 0, null, null, null),
 ('PLUSPAGREESTATUS', 'AGREEMENT', 'UPPER', 20, 0, 0, 0, null, null, null),
 ('PLUSPAGREESTATUS', 'AGREESTATUS', 'UPPER', 20, 0, 0, 0, null, null, null),
 ('PLUSPAGREESTATUS', 'STATUS', 'UPPER', 20, 0, 0, 1, null, 'PLUSPAGREESTATUS', null),
 ('PLUSPAGREESTATUS', 'ASOFDATE', 'DATETIME', 0, 0, 0, 0, null, null, null),
 ('PLUSPAGREESTATUS', 'MEMO', 'ALN', 254, 0, 0, 0, null, null, null),
 ('PLUSPAGREESTATUS', 'DESCRIPTION', 'ALN', 100, 0, 0, 0, null, null, null),
 ('PLUSPAGREESTATUS', 'DESCRIPTION_LONGDESCRIPTION', 'CLOB', 0, 0, 0, 0, null, null, null),
 ('PLUSPREVISION', 'AGREEMENT', 'UPPER', 20, 0, 0, 0, null, null, null),
 ('PLUSPREVISION', 'REVISIONNUM', 'INTEGER', 0, 0, 0, 0, null, null, null),
 ('PLUSPREVISION', 'COMMENTS', 'ALN', 254, 0, 0, 1, null, null, null),
 ('PLUSPREVISION', 'COMMENTS_LONGDESCRIPTION', 'CLOB', 0, 0, 0, 0, null, null, null),
 ('PLUSPAGREEDUMMY', 'MEMO', 'ALN', 254, 0, 0, 0, null, null, null),
 ('PLUSPPRICSCHEDUMMY', 'MEMO', 'ALN', 254, 0, 0, 0, null, null, null),
 ('PLUSPPRICESCHED', 'PLUSPSERVAGREEID', 'BIGINT', 0, 0, 1, 1, null, null, null),
 ('PLUSPPRICESCHED', 'SANUM', 'UPPER', 10, 0, 1, 1, null, null, 'PLUSPPRICESCHED'),
 ('PLUSPPRICESCHED', 'SANUM_PS', 'UPPER', 10, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'SERVICETYPE', 'UPPER', 10, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'OBJECTNAME', 'UPPER', 30, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'PRICESCHEDULE', 'UPPER', 20, 0, 1, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldPlusPPriceSchedPriceSchedule', null, null),
 ('PLUSPPRICESCHED', 'DESCRIPTION', 'ALN', 100, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'AGREEMENT', 'UPPER', 20, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'REVISIONNUM', 'INTEGER', 0, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'CUSTOMER', 'UPPER', 8, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'ORGID', 'UPPER', 8, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'STATUS', 'UPPER', 20, 0, 1, 0, null, 'PLUSPAGREESTATUS', null),
 ('PLUSPPRICESCHED', 'STATUSDATE', 'DATETIME', 0, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'STARTDATE', 'DATETIME', 0, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'ENDDATE', 'DATETIME', 0, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'CREATEDATE', 'DATETIME', 0, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'CREATEBY', 'UPPER', 30, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'CHANGEDATE', 'DATETIME', 0, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'CHANGEBY', 'UPPER', 30, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'FIXEDAMOUNT', 'AMOUNT', 0, 2, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldFixedAmount', null, null),
 ('PLUSPPRICESCHED', 'TRANSTYPE', 'UPPER', 20, 0, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldTransType', null, null),
 ('PLUSPPRICESCHED', 'NOCHARGELABOR', 'YORN', 1, 0, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldNoChargeLabor', null, null),
 ('PLUSPPRICESCHED', 'NOCHARGEMATERIAL', 'YORN', 1, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'NOCHARGESERVICE', 'YORN', 1, 0, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldNoChargeService', null, null),
 ('PLUSPPRICESCHED', 'NOCHARGETOOL', 'YORN', 1, 0, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldNoChargeTool', null, null),
 ('PLUSPPRICESCHED', 'MUINTERNALLABOR', 'DECIMAL', 0, 2, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldMarkUp', null, null),
 ('PLUSPPRICESCHED', 'MUEXTERNALLABOR', 'DECIMAL', 0, 2, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldMarkUp', null, null),
 ('PLUSPPRICESCHED', 'MUTOOLS', 'DECIMAL', 0, 2, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldMarkUp', null, null),
 ('PLUSPPRICESCHED', 'CALCMATERIALS', 'DECIMAL', 0, 2, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldPricesCalcMu', null, null),
 ('PLUSPPRICESCHED', 'CALCMATERIALSNS', 'DECIMAL', 0, 2, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldPricesCalcMu', null, null),
 ('PLUSPPRICESCHED', 'CALCMATMU', 'YORN', 1, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'CALCMATNSMU', 'YORN', 1, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'CALCMATMUNP', 'YORN', 1, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'CALCMATNSMUNP', 'YORN', 1, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'CALCSERVICES', 'DECIMAL', 0, 2, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldPricesCalcMu', null, null),
 ('PLUSPPRICESCHED', 'CALCSERVMU', 'YORN', 1, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'CALCSERVMUNP', 'YORN', 1, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'CALENDAR', 'UPPER', 8, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'SHIFT', 'UPPER', 8, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'CALENDARORGID', 'UPPER', 8, 0, 1, 0, null, null, null),
 ('PLUSPPRICESCHED', 'PRETAXTOTAL', 'AMOUNT', 0, 2, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldPreTaxTotal', null, null),
 ('PLUSPPRICESCHED', 'TOTALTAX', 'AMOUNT', 0, 2, 1, 0, 'psdi.plusp.app.pluspcustagree.PlusPFldPreTaxTotal', null, null),
 ('PLUSPPRICESCHED', 'TOTALBILLED', 'AMOUNT', 0, 2, 1, 0, null, null, null);
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent, classname) key (objectname, attributename) values
 ('PLUSPSERVAGREE', 'SANUM_PS', 'UPPER', 10, 0, 1, null),
 ('PLUSPSERVAGREE', 'OBJECTNAME', 'UPPER', 30, 0, 1, null),
 ('PLUSPSERVAGREE', 'PRICESCHEDULE', 'UPPER', 20, 0, 1, null),
 ('PLUSPSERVAGREE', 'AGREEMENT', 'UPPER', 20, 0, 1, null),
 ('PLUSPSERVAGREE', 'REVISIONNUM', 'INTEGER', 0, 0, 1, null),
 ('PLUSPSERVAGREE', 'CUSTOMER', 'UPPER', 8, 0, 1, null),
 ('PLUSPSERVAGREE', 'STATUSDATE', 'DATETIME', 0, 0, 1, null),
 ('PLUSPSERVAGREE', 'STARTDATE', 'DATETIME', 0, 0, 1, null),
 ('PLUSPSERVAGREE', 'ENDDATE', 'DATETIME', 0, 0, 1, null),
 ('PLUSPSERVAGREE', 'CREATEDATE', 'DATETIME', 0, 0, 1, null),
 ('PLUSPSERVAGREE', 'CREATEBY', 'UPPER', 30, 0, 1, null),
 ('PLUSPSERVAGREE', 'CHANGEDATE', 'DATETIME', 0, 0, 1, null),
 ('PLUSPSERVAGREE', 'CHANGEBY', 'UPPER', 30, 0, 1, null),
 ('PLUSPSERVAGREE', 'FIXEDAMOUNT', 'AMOUNT', 0, 2, 1, null),
 ('PLUSPSERVAGREE', 'TRANSTYPE', 'UPPER', 20, 0, 1, null),
 ('PLUSPSERVAGREE', 'NOCHARGELABOR', 'YORN', 1, 0, 1, null),
 ('PLUSPSERVAGREE', 'NOCHARGEMATERIAL', 'YORN', 1, 0, 1, null),
 ('PLUSPSERVAGREE', 'NOCHARGESERVICE', 'YORN', 1, 0, 1, null),
 ('PLUSPSERVAGREE', 'NOCHARGETOOL', 'YORN', 1, 0, 1, null),
 ('PLUSPSERVAGREE', 'MUINTERNALLABOR', 'DECIMAL', 0, 2, 1, null),
 ('PLUSPSERVAGREE', 'MUEXTERNALLABOR', 'DECIMAL', 0, 2, 1, null),
 ('PLUSPSERVAGREE', 'MUTOOLS', 'DECIMAL', 0, 2, 1, null),
 ('PLUSPSERVAGREE', 'CALCMATERIALS', 'DECIMAL', 0, 2, 1, null),
 ('PLUSPSERVAGREE', 'CALCMATERIALSNS', 'DECIMAL', 0, 2, 1, null),
 ('PLUSPSERVAGREE', 'CALCMATMU', 'YORN', 1, 0, 1, null),
 ('PLUSPSERVAGREE', 'CALCMATNSMU', 'YORN', 1, 0, 1, null),
 ('PLUSPSERVAGREE', 'CALCMATMUNP', 'YORN', 1, 0, 1, null),
 ('PLUSPSERVAGREE', 'CALCMATNSMUNP', 'YORN', 1, 0, 1, null),
 ('PLUSPSERVAGREE', 'CALCSERVICES', 'DECIMAL', 0, 2, 1, null),
 ('PLUSPSERVAGREE', 'CALCSERVMU', 'YORN', 1, 0, 1, null),
 ('PLUSPSERVAGREE', 'CALCSERVMUNP', 'YORN', 1, 0, 1, null),
 ('PLUSPSERVAGREE', 'CALENDAR', 'UPPER', 8, 0, 1, null),
 ('PLUSPSERVAGREE', 'SHIFT', 'UPPER', 8, 0, 1, null),
 ('PLUSPSERVAGREE', 'CALENDARORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPSERVAGREE', 'PRETAXTOTAL', 'AMOUNT', 0, 2, 1, null),
 ('PLUSPSERVAGREE', 'TOTALTAX', 'AMOUNT', 0, 2, 1, null),
 ('PLUSPSERVAGREE', 'TOTALBILLED', 'AMOUNT', 0, 2, 1, null),
 ('PLUSPPSCRAFTMU', 'PLUSPPSCRAFTMUID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPPSCRAFTMU', 'SANUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPPSCRAFTMU', 'AGREEMENT', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSCRAFTMU', 'REVISIONNUM', 'INTEGER', 0, 0, 1, null),
 ('PLUSPPSCRAFTMU', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPPSCRAFTMU', 'PRICESCHEDULE', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSCRAFTMU', 'CRAFT', 'UPPER', 8, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldCraft'),
 ('PLUSPPSCRAFTMU', 'SKILLLEVEL', 'UPPER', 15, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldSkillLevel'),
 ('PLUSPPSCRAFTMU', 'INTERNAL', 'YORN', 1, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldFlags'),
 ('PLUSPPSCRAFTMU', 'EXTLABOR', 'YORN', 1, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldFlags'),
 ('PLUSPPSCRAFTMU', 'VENDOR', 'UPPER', 12, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldCompany'),
 ('PLUSPPSCRAFTMU', 'MARKUP', 'DECIMAL', 0, 2, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldMarkUp'),
 ('PLUSPPSCRAFTMU', 'RATE', 'DECIMAL', 0, 2, 1, null),
 ('PLUSPPSCRAFTPRIC', 'PLUSPPSCRAFTPRICID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPPSCRAFTPRIC', 'SANUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPPSCRAFTPRIC', 'AGREEMENT', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSCRAFTPRIC', 'REVISIONNUM', 'INTEGER', 0, 0, 1, null),
 ('PLUSPPSCRAFTPRIC', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPPSCRAFTPRIC', 'PRICESCHEDULE', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSCRAFTPRIC', 'CRAFT', 'UPPER', 8, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldCraft'),
 ('PLUSPPSCRAFTPRIC', 'SKILLLEVEL', 'UPPER', 15, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldSkillLevel'),
 ('PLUSPPSCRAFTPRIC', 'INTERNAL', 'YORN', 1, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldFlags'),
 ('PLUSPPSCRAFTPRIC', 'EXTLABOR', 'YORN', 1, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldFlags'),
 ('PLUSPPSCRAFTPRIC', 'VENDOR', 'UPPER', 12, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldCompany'),
 ('PLUSPPSCRAFTPRIC', 'RATE', 'DECIMAL', 0, 2, 1, null),
 ('PLUSPPSCRAFTPRIC', 'TRANSTYPE', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSCRAFTPRIC', 'CALENDAR', 'UPPER', 8, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldCraftPriceCalendar'),
 ('PLUSPPSCRAFTPRIC', 'SHIFT', 'UPPER', 8, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldShift'),
 ('PLUSPPSCRAFTPRIC', 'CALNUM', 'UPPER', 8, 0, 1, null),
 ('PLUSPPSCRAFTPRIC', 'STATUS', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSMATMU', 'PLUSPPSMATMUID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPPSMATMU', 'SANUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPPSMATMU', 'AGREEMENT', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSMATMU', 'REVISIONNUM', 'INTEGER', 0, 0, 1, null),
 ('PLUSPPSMATMU', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPPSMATMU', 'PRICESCHEDULE', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSMATMU', 'COMMODITYGROUP', 'UPPER', 8, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldCommodityGroup'),
 ('PLUSPPSMATMU', 'COMMODITY', 'UPPER', 8, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldCommodity'),
 ('PLUSPPSMATMU', 'CALCMATERIALS', 'DECIMAL', 0, 2, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldMarkUp'),
 ('PLUSPPSSERVMU', 'PLUSPPSSERVMUID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPPSSERVMU', 'SANUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPPSSERVMU', 'AGREEMENT', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSSERVMU', 'REVISIONNUM', 'INTEGER', 0, 0, 1, null),
 ('PLUSPPSSERVMU', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPPSSERVMU', 'PRICESCHEDULE', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSSERVMU', 'SERVICEGROUP', 'UPPER', 8, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldCommodityGroup'),
 ('PLUSPPSSERVMU', 'SERVICE', 'UPPER', 8, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldCommodity'),
 ('PLUSPPSSERVMU', 'CALCSERVICES', 'DECIMAL', 0, 2, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldMarkUp'),
 ('PLUSPPSTOOLSMU', 'PLUSPPSTOOLSMUID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPPSTOOLSMU', 'SANUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPPSTOOLSMU', 'AGREEMENT', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSTOOLSMU', 'REVISIONNUM', 'INTEGER', 0, 0, 1, null),
 ('PLUSPPSTOOLSMU', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPPSTOOLSMU', 'PRICESCHEDULE', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSTOOLSMU', 'COMMODITYGROUP', 'UPPER', 8, 0, 1, null),
 ('PLUSPPSTOOLSMU', 'TOOL', 'UPPER', 30, 0, 1, null),
 ('PLUSPPSTOOLSMU', 'MARKUP', 'DECIMAL', 0, 2, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldMarkUp'),
 ('PLUSPPSASSETMGT', 'PLUSPPSASSETMGTID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPPSASSETMGT', 'SANUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPPSASSETMGT', 'AGREEMENT', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSASSETMGT', 'REVISIONNUM', 'INTEGER', 0, 0, 1, null),
 ('PLUSPPSASSETMGT', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPPSASSETMGT', 'PRICESCHEDULE', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSASSETMGT', 'CLASSSTRUCTUREID', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSASSETMGT', 'RANGEFROM', 'DECIMAL', 0, 2, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldRange'),
 ('PLUSPPSASSETMGT', 'RANGETO', 'DECIMAL', 0, 2, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldRange'),
 ('PLUSPPSASSETMGT', 'FIXEDPRICE', 'AMOUNT', 0, 2, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldFixedAmount'),
 ('PLUSPPSASSETMGT', 'TRANSTYPE', 'UPPER', 20, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldTransType'),
 ('PLUSPPSASSETUSE', 'PLUSPPSASSETUSEID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPPSASSETUSE', 'SANUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPPSASSETUSE', 'AGREEMENT', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSASSETUSE', 'REVISIONNUM', 'INTEGER', 0, 0, 1, null),
 ('PLUSPPSASSETUSE', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPPSASSETUSE', 'PRICESCHEDULE', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSASSETUSE', 'RANGEFROM', 'DECIMAL', 0, 2, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldRange'),
 ('PLUSPPSASSETUSE', 'RANGETO', 'DECIMAL', 0, 2, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldRange'),
 ('PLUSPPSASSETUSE', 'FIXEDPRICE', 'AMOUNT', 0, 2, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldFixedAmount'),
 ('PLUSPPSASSETUSE', 'TRANSTYPE', 'UPPER', 20, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldTransType'),
 ('PLUSPPSASSETPERF', 'PLUSPPSASSETPERFID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPPSASSETPERF', 'SANUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPPSASSETPERF', 'AGREEMENT', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSASSETPERF', 'REVISIONNUM', 'INTEGER', 0, 0, 1, null),
 ('PLUSPPSASSETPERF', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPPSASSETPERF', 'PRICESCHEDULE', 'UPPER', 20, 0, 1, null),
 ('PLUSPPSASSETPERF', 'KPINAME', 'UPPER', 30, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldKPIName'),
 ('PLUSPPSASSETPERF', 'RANGEFROM', 'DECIMAL', 0, 2, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldRange'),
 ('PLUSPPSASSETPERF', 'RANGETO', 'DECIMAL', 0, 2, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldRange'),
 ('PLUSPPSASSETPERF', 'PRICE', 'AMOUNT', 0, 2, 1, null),
 ('PLUSPAPPLCOND', 'PLUSPAPPLCONDID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPAPPLCOND', 'SANUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPAPPLCOND', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPAPPLSERV', 'PLUSPAPPLSERVID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPAPPLSERV', 'SANUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPAPPLSERV', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPAPPLASSET', 'PLUSPAPPLASSETID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPAPPLASSET', 'SANUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPAPPLASSET', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPAPPLLOC', 'PLUSPAPPLLOCID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPAPPLLOC', 'SANUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPAPPLLOC', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPAPPLCI', 'PLUSPAPPLCIID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPAPPLCI', 'SANUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPAPPLCI', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPAPPLCOND', 'VALUE', 'ALN', 254, 0, 1, null),
 ('PLUSPAPPLCOND', 'DESCRIPTIVENAME', 'ALN', 254, 0, 1, null),
 ('PLUSPAPPLCOND', 'EVALUATION', 'ALN', 254, 0, 1, null);
merge into maxrelationship (name, parent, child, whereclause) key (parent, name) values
 ('PLUSPPRICESCHED', 'PLUSPAGREEMENT', 'PLUSPPRICESCHED', 'agreement = :agreement and revisionnum = :revisionnum and orgid = :orgid'),
 ('PLUSPAGMTTERMS', 'PLUSPAGREEMENT', 'PLUSPAGREETERMS', 'agreement = :agreement and revisionnum = :revisionnum and orgid = :orgid'),
 ('PLUSPAGMTSTATUS', 'PLUSPAGREEMENT', 'PLUSPAGMTSTATUS', 'agreement = :agreement and revisionnum = :revisionnum and orgid = :orgid'),
 ('PLUSPAGREEDUMMY', 'PLUSPAGREEMENT', 'PLUSPAGREEDUMMY', null),
 ('PLUSPAGREESTATUS', 'PLUSPAGREEMENT', 'PLUSPAGREESTATUS', null),
 ('PLUSPREVISION', 'PLUSPAGREEMENT', 'PLUSPREVISION', null),
 ('PLUSPAGREEMENT', 'PLUSPAGREEMENT', 'PLUSPAGREEMENT', 'orgid = :orgid'),
 ('TERM', 'PLUSPAGREETERMS', 'TERM', 'termid = :termid and orgid = :orgid'),
 ('PLUSPCRAFTMU', 'PLUSPPRICESCHED', 'PLUSPPSCRAFTMU', 'sanum = :sanum and orgid = :orgid'),
 ('PLUSPCRAFTPRIC', 'PLUSPPRICESCHED', 'PLUSPPSCRAFTPRIC', 'sanum = :sanum and orgid = :orgid'),
 ('PLUSPMATMU', 'PLUSPPRICESCHED', 'PLUSPPSMATMU', 'sanum = :sanum and orgid = :orgid'),
 ('PLUSPSERVMU', 'PLUSPPRICESCHED', 'PLUSPPSSERVMU', 'sanum = :sanum and orgid = :orgid'),
 ('PLUSPTOOLSMU', 'PLUSPPRICESCHED', 'PLUSPPSTOOLSMU', 'sanum = :sanum and orgid = :orgid'),
 ('PLUSPPSASSETMGT', 'PLUSPPRICESCHED', 'PLUSPPSASSETMGT', 'sanum = :sanum and orgid = :orgid'),
 ('PLUSPPSASSETUSE', 'PLUSPPRICESCHED', 'PLUSPPSASSETUSE', 'sanum = :sanum and orgid = :orgid'),
 ('PLUSPPSASSETPERF', 'PLUSPPRICESCHED', 'PLUSPPSASSETPERF', 'sanum = :sanum and orgid = :orgid'),
 ('PLUSPPRICSCHEDUMMY', 'PLUSPPRICESCHED', 'PLUSPPRICSCHEDUMMY', null),
 ('PLUSPAPPLCOND', 'PLUSPSERVAGREE', 'PLUSPAPPLCOND', 'sanum = :sanum and orgid = :orgid'),
 ('PLUSPAPPLSERV', 'PLUSPSERVAGREE', 'PLUSPAPPLSERV', 'sanum = :sanum and orgid = :orgid'),
 ('PLUSPAPPLASSET', 'PLUSPSERVAGREE', 'PLUSPAPPLASSET', 'sanum = :sanum and orgid = :orgid'),
 ('PLUSPAPPLLOC', 'PLUSPSERVAGREE', 'PLUSPAPPLLOC', 'sanum = :sanum and orgid = :orgid'),
 ('PLUSPAPPLCI', 'PLUSPSERVAGREE', 'PLUSPAPPLCI', 'sanum = :sanum and orgid = :orgid');
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values
 ('PLUSPAGREESTATUS', 'SYNONYM', 'UPPER', 20), ('PLUSPGBTRANSTYPE', 'SYNONYM', 'UPPER', 20);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('PLUSPAGREESTATUS', 'DRAFT', 'DRAFT', 'Draft', 1), ('PLUSPAGREESTATUS', 'WAPPR', 'WAPPR', 'Waiting for approval', 1),
 ('PLUSPAGREESTATUS', 'APPR', 'APPR', 'Approved', 1), ('PLUSPAGREESTATUS', 'WSTART', 'WSTART', 'Waiting to start', 1),
 ('PLUSPAGREESTATUS', 'PNDREV', 'PNDREV', 'Pending revision', 1), ('PLUSPAGREESTATUS', 'REVISED', 'REVISED', 'Revised', 1),
 ('PLUSPAGREESTATUS', 'EXPIRE', 'EXPIRE', 'Expired', 1), ('PLUSPAGREESTATUS', 'SUSPND', 'SUSPND', 'Suspended', 1),
 ('PLUSPAGREESTATUS', 'CANCEL', 'CANCEL', 'Canceled', 1), ('PLUSPAGREESTATUS', 'CLOSE', 'CLOSE', 'Closed', 1),
 ('PLUSPGBTRANSTYPE', 'ACTUAL', 'ACTUAL', 'Actual', 1), ('PLUSPGBTRANSTYPE', 'FIXED', 'FIXED', 'Fixed', 1);
merge into maxservice (servicename, classname) key (servicename) values ('PLUSPAGREE', 'psdi.plusp.app.pluspcustagree.PlusPAgreeService');
merge into maxapps (app, description, maintbname) key (app) values ('PLUSPAGREE', 'Customer agreements', 'PLUSPAGREEMENT');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('PLUSPAGREE', 'pluspagree', 'psdi.plusp.webclient.beans.pluspagree.PlusPAgreementBean', null, null),
 ('PLUSPAGREE', 'status', 'psdi.plusp.webclient.beans.pluspagree.PlusPAgreementChangeStatusBean', null, 'PLUSPAGREESTATUS'),
 ('PLUSPAGREE', 'revision', 'psdi.plusp.webclient.beans.pluspagree.PlusPAgreeRevisionBean', 'PLUSPREVISION', null),
 ('PLUSPAGREE', 'terms', 'psdi.plusp.webclient.beans.pluspagree.PlusPTermsBean', null, 'PLUSPAGMTTERMS'),
 ('PLUSPAGREE', 'priceschedules', 'psdi.plusp.webclient.beans.pluspagree.PlusPPriceSchedulesBean', null, 'PLUSPPRICESCHED');

-- Issue 9: customer security groups and conditions, customer-specific domain values, organization options,
-- reconciliation by customer, communications
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('PLUSPCUSTOBJECT', 'psdi.plusp.app.pluspsecgr.PlusPCustObjectSet', 1, 'PLUSPCUSTOBJECTID'),
 ('PLUSPCUSTAUTH', 'psdi.plusp.app.pluspsecgr.PlusPCustAuthSet', 1, 'PLUSPCUSTAUTHID'),
 ('CONDITION', 'psdi.plusp.app.pluspsecgr.PlusPConditionSet', 1, 'CONDITIONID'),
 ('SECURITYRESTRICT', 'psdi.plusp.app.pluspsecgr.PlusPSecurityRestrictSet', 1, 'SECURITYRESTRICTID'),
 ('MAXGROUP', 'psdi.plusp.app.pluspsecgr.PlusPMaxGroupSet', 1, 'MAXGROUPID'),
 ('SYNONYMDOMAIN', 'psdi.plusp.app.system.PlusPMXValueSet', 1, 'SYNONYMDOMAINID'),
 ('ALNDOMAIN', 'psdi.plusp.app.system.PlusPALNValueSet', 1, 'ALNDOMAINID'),
 ('NUMERICDOMAIN', 'psdi.plusp.app.system.PlusPNUMValueSet', 1, 'NUMERICDOMAINID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname, domainid, defaultvalue) key (objectname, attributename) values
 ('PLUSPCUSTOBJECT', 'PLUSPCUSTOBJECTID', 'BIGINT', 0, 1, null, null, null),
 ('PLUSPCUSTOBJECT', 'OBJECTNAME', 'UPPER', 30, 1, null, null, null),
 ('PLUSPCUSTAUTH', 'PLUSPCUSTAUTHID', 'BIGINT', 0, 1, null, null, null),
 ('PLUSPCUSTAUTH', 'GROUPNAME', 'UPPER', 30, 1, null, null, null),
 ('PLUSPCUSTAUTH', 'CUSTOMER', 'UPPER', 8, 1, null, null, null),
 ('CONDITION', 'PLUSPCUSTOBJECT', 'UPPER', 30, 1, null, null, null),
 ('CONDITION', 'PLUSPRESTROPTION', 'UPPER', 20, 1, null, 'PLUSPRESTRICTOPT', null),
 ('CONDITION', 'PLUSPRESTRTYPE', 'UPPER', 20, 1, null, 'RESTRICTLEVEL', null),
 ('SECURITYRESTRICT', 'PLUSPCUSTRESTR', 'YORN', 1, 1, null, null, '0'),
 ('MAXGROUP', 'PLUSPAUTHALLCUST', 'YORN', 1, 1, 'psdi.plusp.app.pluspsecgr.PlusPFldAuthCust', null, '0'),
 ('MAXGROUP', 'PLUSPAUTHNONCUST', 'YORN', 1, 1, 'psdi.plusp.app.pluspsecgr.PlusPFldAuthCust', null, '0'),
 ('MAXGROUP', 'PLUSPAUTHCUSTVND', 'YORN', 1, 1, 'psdi.plusp.app.pluspsecgr.PlusPFldAuthCust', null, '0'),
 ('MAXGROUP', 'PLUSPAUTHPERSLST', 'YORN', 1, 1, 'psdi.plusp.app.pluspsecgr.PlusPFldAuthCust', null, '0'),
 ('MAXGROUP', 'PLUSPAUTHGRPLST', 'YORN', 1, 1, 'psdi.plusp.app.pluspsecgr.PlusPFldAuthCust', null, '0'),
 ('SYNONYMDOMAIN', 'PLUSPCUSTOMER', 'UPPER', 8, 1, 'psdi.plusp.app.system.PlusPFldDomainCustomer', null, null),
 ('SYNONYMDOMAIN', 'VALUEID', 'ALN', 256, 1, null, null, null),
 ('SYNONYMDOMAIN', 'ORGID', 'UPPER', 8, 1, 'psdi.plusp.app.system.PlusPFldDomainOrgId', null, null),
 ('SYNONYMDOMAIN', 'SITEID', 'UPPER', 8, 1, 'psdi.plusp.app.system.PlusPFldDomainSiteId', null, null),
 ('SYNONYMDOMAIN', 'DEFAULTS', 'YORN', 1, 1, 'psdi.plusp.app.system.PlusPFldMxValueDefaults', null, '0'),
 ('ALNDOMAIN', 'PLUSPCUSTOMER', 'UPPER', 8, 1, 'psdi.plusp.app.system.PlusPFldDomainCustomer', null, null),
 ('ALNDOMAIN', 'VALUEID', 'ALN', 256, 1, null, null, null),
 ('ALNDOMAIN', 'ORGID', 'UPPER', 8, 1, 'psdi.plusp.app.system.PlusPFldDomainOrgId', null, null),
 ('ALNDOMAIN', 'SITEID', 'UPPER', 8, 1, 'psdi.plusp.app.system.PlusPFldDomainSiteId', null, null),
 ('NUMERICDOMAIN', 'PLUSPCUSTOMER', 'UPPER', 8, 1, 'psdi.plusp.app.system.PlusPFldDomainCustomer', null, null),
 ('NUMERICDOMAIN', 'VALUEID', 'ALN', 256, 1, null, null, null),
 ('SOLUTION', 'PLUSPCUSTOMER', 'UPPER', 8, 1, null, null, null);
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values ('PLUSPRESTRICTOPT', 'SYNONYM', 'UPPER', 20);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('PLUSPRESTRICTOPT', 'ALLCUST', 'ALLCUST', 'All customers', 1), ('PLUSPRESTRICTOPT', 'NONCUST', 'NONCUST', 'No customer', 1),
 ('PLUSPRESTRICTOPT', 'CUSTVND', 'CUSTVND', 'Customer of the person', 1), ('PLUSPRESTRICTOPT', 'PERSCUST', 'PERSCUST', 'Customers of the person', 1),
 ('PLUSPRESTRICTOPT', 'GRPCUST', 'GRPCUST', 'Customers of the group', 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('PLUSPCUSTOBJECT', 'CONDITION', 'CONDITION', 'pluspcustobject = :objectname'),
 ('CONDITION', 'SECURITYRESTRICT', 'SECURITYRESTRICT', 'conditionnum = :conditionnum'),
 ('MAXGROUP', 'PLUSPCUSTAUTH', 'PLUSPCUSTAUTH', 'groupname = :groupname');
merge into maxvars (varname, varvalue) key (varname) values ('DOMFACTORYPROVIDER', 'psdi.plusp.mbo.PlusPDomainFactoryNameProvider');
-- a work order's applied price schedule and the prices of its lines; markup lines by commodity (issue 5)
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent, classname) key (objectname, attributename) values
 ('WORKORDER', 'PLUSPAGREEMENT', 'UPPER', 20, 0, 1, null), ('WORKORDER', 'PLUSPPRICESCHED', 'UPPER', 20, 0, 1, null),
 ('WORKORDER', 'PLUSPREVNUM', 'INTEGER', 0, 0, 1, null),
 ('LABTRANS', 'PLUSPLINEPRICE', 'AMOUNT', 0, 2, 1, null), ('LABTRANS', 'PLUSPBILLPRICE', 'AMOUNT', 0, 2, 1, null),
 ('MATUSETRANS', 'PLUSPLINEPRICE', 'AMOUNT', 0, 2, 1, null), ('MATUSETRANS', 'PLUSPBILLPRICE', 'AMOUNT', 0, 2, 1, null),
 ('MATUSETRANS', 'PLUSPLISTPRICE', 'AMOUNT', 0, 2, 1, null),
 ('SERVRECTRANS', 'PLUSPLINEPRICE', 'AMOUNT', 0, 2, 1, null), ('SERVRECTRANS', 'PLUSPBILLPRICE', 'AMOUNT', 0, 2, 1, null),
 ('SERVRECTRANS', 'PLUSPLISTPRICE', 'AMOUNT', 0, 2, 1, null),
 ('TOOLTRANS', 'PLUSPLINEPRICE', 'AMOUNT', 0, 2, 1, null), ('TOOLTRANS', 'PLUSPBILLPRICE', 'AMOUNT', 0, 2, 1, null),
 ('PLUSPPSMATMU', 'CALC', 'DECIMAL', 0, 2, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldPricesCalcMu'),
 ('PLUSPPSMATMU', 'CALCMU', 'YORN', 1, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldCalcMarkupDiscount'),
 ('PLUSPPSMATMU', 'CALCMUNP', 'YORN', 1, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldCalcMarkupDiscount'),
 ('PLUSPPSSERVMU', 'CALC', 'DECIMAL', 0, 2, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldPricesCalcMu'),
 ('PLUSPPSSERVMU', 'CALCMU', 'YORN', 1, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldCalcMarkupDiscount'),
 ('PLUSPPSSERVMU', 'CALCMUNP', 'YORN', 1, 0, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldCalcMarkupDiscount'),
 ('PLUSPPSMATMU', 'COMMODITYDESC', 'ALN', 100, 0, 0, null), ('PLUSPPSSERVMU', 'COMMODITYDESC', 'ALN', 100, 0, 0, null),
 ('PLUSPPSTOOLSMU', 'COMMODITY', 'UPPER', 8, 0, 1, null);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('WORKORDER', 'PLUSPPRICESCHED', 'PLUSPPRICESCHED',
  'agreement = :pluspagreement and revisionnum = :plusprevnum and priceschedule = :plusppricesched and orgid = :orgid');
-- Issue 9: the organization options dialog
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('MAXVARINPUTASSIGNMAN', 'psdi.app.system.virtual.MaxVarInputSet', 0, null);
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname, domainid, defaultvalue) key (objectname, attributename) values
 ('MAXVARINPUTASSIGNMAN', 'SLA_HOLD', 'YORN', 1, 0, null, null, '0');
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('ORGANIZATION', 'MAXVARINPUTASSIGNMAN', 'MAXVARINPUTASSIGNMAN', '1=1');
merge into maxapps (app, description, maintbname) key (app) values ('MULTISITE', 'Organizations', 'ORGANIZATION');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('MULTISITE', 'multisite', 'psdi.webclient.system.beans.AppBean', null, null),
 ('MULTISITE', 'assignmanoptions', 'psdi.plusp.webclient.beans.plusporg.PlusPMaxVarBean', null, 'MAXVARINPUTASSIGNMAN');
-- Issue 8: sales orders, their status and owner history
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('PLUSPSALESORDER', 'psdi.plusp.app.pluspso.PlusPSalesOrderSet', 1, 'PLUSPSALESORDERID'),
 ('PLUSPSOSTATUS', 'psdi.plusp.app.pluspso.PlusPSOStatusSet', 1, 'PLUSPSOSTATUSID'),
 ('PLUSPSOOWNERHIST', 'psdi.plusp.app.pluspso.PlusPSOOwnerHistSet', 1, 'PLUSPSOOWNERHISTID'),
 ('PLUSPSOPRICETOTALS', 'psdi.plusp.app.pluspso.PlusPSOPriceTotalsSet', 1, 'PLUSPSOPRICETOTALSID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname, domainid, defaultvalue, autokeyname) key (objectname, attributename) values
 ('PLUSPSALESORDER', 'SALESORDERNUM', 'UPPER', 10, 1, null, null, null, 'SALESORDERNUM'),
 ('PLUSPSALESORDER', 'DESCRIPTION', 'ALN', 100, 1, null, null, null, null),
 ('PLUSPSALESORDER', 'STATUS', 'UPPER', 20, 1, null, 'PLUSPSOSTATUS', null, null),
 ('PLUSPSALESORDER', 'STATUSDATE', 'DATETIME', 0, 1, null, null, null, null),
 ('PLUSPSALESORDER', 'HISTORYFLAG', 'YORN', 1, 1, null, null, '0', null),
 ('PLUSPSALESORDER', 'ENTERBY', 'UPPER', 30, 1, null, null, null, null),
 ('PLUSPSALESORDER', 'ENTERDATE', 'DATETIME', 0, 1, null, null, null, null),
 ('PLUSPSALESORDER', 'OWNER', 'UPPER', 30, 1, 'psdi.plusp.app.pluspso.PlusPFldOwner', null, null, null),
 ('PLUSPSALESORDER', 'OWNERGROUP', 'UPPER', 8, 1, 'psdi.plusp.app.pluspso.PlusPFldOwnerGroup', null, null, null),
 ('PLUSPSALESORDER', 'GLACCOUNT', 'GL', 20, 1, null, null, null, null),
 ('PLUSPSALESORDER', 'PLUSPBILLBATCH', 'UPPER', 10, 1, null, null, null, null),
 ('PLUSPSALESORDER', 'ACTFEEPRICE', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPSOSTATUS', 'PLUSPSOSTATUSID', 'BIGINT', 0, 1, null, null, null, null),
 ('PLUSPSOSTATUS', 'SALESORDERNUM', 'UPPER', 10, 1, null, null, null, null),
 ('PLUSPSOSTATUS', 'SITEID', 'UPPER', 8, 1, null, null, null, null),
 ('PLUSPSOSTATUS', 'STATUS', 'UPPER', 20, 1, null, null, null, null),
 ('PLUSPSOSTATUS', 'CHANGEDATE', 'DATETIME', 0, 1, null, null, null, null),
 ('PLUSPSOSTATUS', 'CHANGEBY', 'UPPER', 30, 1, null, null, null, null),
 ('PLUSPSOSTATUS', 'GLACCOUNT', 'GL', 20, 1, null, null, null, null),
 ('PLUSPSOSTATUS', 'HASLD', 'YORN', 1, 1, null, null, '0', null),
 ('PLUSPSOSTATUS', 'MEMO', 'ALN', 254, 1, null, null, null, null),
 ('PLUSPSOOWNERHIST', 'PLUSPSOOWNERHISTID', 'BIGINT', 0, 1, null, null, null, null),
 ('PLUSPSOOWNERHIST', 'SALESORDERNUM', 'UPPER', 10, 1, null, null, null, null),
 ('PLUSPSOOWNERHIST', 'SITEID', 'UPPER', 8, 1, null, null, null, null),
 ('PLUSPSOOWNERHIST', 'OWNER', 'UPPER', 30, 1, null, null, null, null),
 ('PLUSPSOOWNERHIST', 'OWNERGROUP', 'UPPER', 8, 1, null, null, null, null),
 ('PLUSPSOOWNERHIST', 'OWNDATE', 'DATETIME', 0, 1, null, null, null, null),
 ('PLUSPSOOWNERHIST', 'OWNERCHANGEBY', 'UPPER', 30, 1, null, null, null, null);
merge into autokey (autokeyname, seed) key (autokeyname) values ('SALESORDERNUM', 1000);
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values ('PLUSPSOSTATUS', 'SYNONYM', 'UPPER', 20);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('PLUSPSOSTATUS', 'WAPPR', 'WAPPR', 'Waiting on approval', 1), ('PLUSPSOSTATUS', 'APPROVED', 'APPROVED', 'Approved', 1),
 ('PLUSPSOSTATUS', 'CAN', 'CAN', 'Canceled', 1), ('PLUSPSOSTATUS', 'COMPLETE', 'COMPLETE', 'Complete', 1),
 ('PLUSPSOSTATUS', 'CLOSE', 'CLOSE', 'Closed', 1), ('PLUSPSOSTATUS', 'HISTEDIT', 'HISTEDIT', 'Edited in history', 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('PLUSPSALESORDER', 'PLUSPSOSTATUS', 'PLUSPSOSTATUS', 'salesordernum = :salesordernum'),
 ('PLUSPSALESORDER', 'PLUSPSOOWNERHIST', 'PLUSPSOOWNERHIST', 'salesordernum = :salesordernum'),
 ('PLUSPSALESORDER', 'PLUSPGBTRANS', 'PLUSPGBTRANS', 'salesordernum = :salesordernum and siteid = :siteid');
-- Shared fields of common (issue 4): internal priority of a price schedule, the craft price's shift as V7110_217
-- names it, an agreement's SLA number
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname) key (objectname, attributename) values
 ('PLUSPSERVAGREE', 'INTPRIORITYVALUE', 'INTEGER', 0, 1, null),
 ('PLUSPPRICESCHED', 'INTPRIORITYVALUE', 'INTEGER', 0, 1, 'psdi.plusp.app.common.PlusPFldInternalPriority'),
 ('PLUSPPSCRAFTPRIC', 'SHIFT', 'UPPER', 8, 1, 'psdi.plusp.app.common.PlusPFldShift'),
 ('PLUSPSERVAGREE', 'SLANUM', 'UPPER', 10, 1, 'psdi.plusp.app.common.PlusPFldSLANum');
merge into maxapps (app, description, maintbname) key (app) values ('BBOARD', 'Bulletin board', 'BULLETINBOARD');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('BBOARD', 'searchmore', 'psdi.plusp.webclient.beans.pluspbbrd.PlusPSearchBBoardBean', null, null);
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('ASSET', 'pluspselectattributes', 'psdi.plusp.webclient.beans.common.PlusPSelectAttributesBean', 'CLASSSPEC', null);

-- a spec row shows the customer of the record it belongs to
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname) key (objectname, attributename) values
 ('ASSETSPEC', 'PLUSPCUSTOMER', 'UPPER', 8, 0, 'psdi.plusp.app.common.PlusPFldNPCustomerGeneric');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname) key (objectname, attributename) values
 ('ASSETSPEC', 'CLASSSTRUCTUREID', 'UPPER', 20, 1, 'psdi.plusp.app.assetcatalog.PlusPFldClassificationDesc');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname) key (objectname, attributename) values
 ('LOCOPER', 'ITEMNUM', 'UPPER', 30, 1, 'psdi.plusp.app.location.PlusPFldLocOperItemNum');
-- work orders and tickets with their price totals (issue 7)
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('WORKORDER', 'psdi.plusp.app.workorder.PlusPWOSet', 1, 'WORKORDERID'),
 ('WOACTIVITY', 'psdi.plusp.app.workorder.PlusPWOActivitySet', 1, 'WORKORDERID'),
 ('WOCHANGE', 'psdi.plusp.app.workorder.PlusPWOChangeSet', 1, 'WORKORDERID'),
 ('WORELEASE', 'psdi.plusp.app.workorder.PlusPWOReleaseSet', 1, 'WORKORDERID'),
 ('SR', 'psdi.plusp.app.ticket.PlusPSRSet', 1, 'TICKETUID'),
 ('INCIDENT', 'psdi.plusp.app.ticket.PlusPIncidentSet', 1, 'TICKETUID'),
 ('PROBLEM', 'psdi.plusp.app.ticket.PlusPProblemSet', 1, 'TICKETUID'),
 ('PLUSPWOPRICETOTALS', 'psdi.plusp.app.workorder.PlusPWOPriceTotalsSet', 1, 'PLUSPWOPRICETOTALSID'),
 ('PLUSPTKPRICETOTALS', 'psdi.plusp.app.ticket.PlusPTKPriceTotalsSet', 1, 'PLUSPTKPRICETOTALSID'),
 ('CALENDAR', 'psdi.plusp.app.calendar.PlusPCalendarSet', 1, 'CALENDARID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname) key (objectname, attributename) values
 ('WORKORDER', 'PLUSPCUSTCHACCT', 'ALN', 20, 1, null),
 ('WORKORDER', 'PLUSPCOSTCENTER', 'ALN', 20, 1, null),
 ('WORKORDER', 'PLUSPAGREEMENT', 'UPPER', 20, 1, null),
 ('WORKORDER', 'PLUSPPRICESCHED', 'UPPER', 20, 1, null),
 ('WORKORDER', 'PLUSPREVNUM', 'INTEGER', 0, 1, null),
 ('WORKORDER', 'PLUSPBILLBATCH', 'UPPER', 10, 1, null),
 ('WORKORDER', 'PLUSPGEOCODE', 'ALN', 20, 1, null),
 ('WORKORDER', 'PLUSPCUSTPONUM', 'ALN', 20, 1, null),
 ('WORKORDER', 'PLUSPRESPPLAN', 'UPPER', 20, 1, null),
 ('WORKORDER', 'PLUSPSTREETADDRESS', 'ALN', 66, 1, null),
 ('WORKORDER', 'PLUSPADDRESSLINE2', 'ALN', 66, 1, null),
 ('WORKORDER', 'PLUSPADDRESSLINE3', 'ALN', 66, 1, null),
 ('WORKORDER', 'PLUSPCITY', 'ALN', 36, 1, null),
 ('WORKORDER', 'PLUSPREGIONDISTR', 'ALN', 36, 1, null),
 ('WORKORDER', 'PLUSPCOUNTY', 'ALN', 36, 1, null),
 ('WORKORDER', 'PLUSPSTATEPROVINCE', 'ALN', 36, 1, null),
 ('WORKORDER', 'PLUSPPOSTALCODE', 'UPPER', 12, 1, null),
 ('WORKORDER', 'PLUSPCOUNTRY', 'ALN', 36, 1, null),
 ('WORKORDER', 'PLUSPTIMEZONE', 'ALN', 50, 1, null),
 ('WORKORDER', 'PLUSPLATITUDE', 'DECIMAL', 20, 1, null),
 ('WORKORDER', 'PLUSPLONGITUDE', 'DECIMAL', 20, 1, null),
 ('WORKORDER', 'PLUSPREFPOINT', 'ALN', 100, 1, null),
 ('WORKORDER', 'PLUSPDIRECNP', 'ALN', 100, 1, null),
 ('WORKORDER', 'PLUSPDIRECTIONS', 'ALN', 100, 1, null),
 ('WORKORDER', 'PLUSPDIRECTIONS_LONGDESCRIPTION', 'ALN', 4000, 1, null), ('WORKORDER', 'PLUSPDIRECNP_LONGDESCRIPTION', 'ALN', 4000, 1, null),
 ('WORKORDER', 'PLUSPSTADDRNUMBER', 'ALN', 12, 1, null),
 ('WORKORDER', 'PLUSPSTADDRDIRPRFX', 'UPPER', 12, 1, null),
 ('WORKORDER', 'PLUSPSTADDRSTREET', 'ALN', 50, 1, null),
 ('WORKORDER', 'PLUSPSTADDRSTTYPE', 'UPPER', 12, 1, null),
 ('WORKORDER', 'PLUSPSTADDRDIRSFX', 'UPPER', 12, 1, null),
 ('WORKORDER', 'PLUSPSTADDRUNITNUM', 'ALN', 12, 1, null),
 ('WORKORDER', 'PLUSPADDRISCHANGED', 'YORN', 1, 1, null),
 ('TICKET', 'PLUSPCUSTCHACCT', 'ALN', 20, 1, null),
 ('TICKET', 'PLUSPCOSTCENTER', 'ALN', 20, 1, null),
 ('TICKET', 'PLUSPAGREEMENT', 'UPPER', 20, 1, null),
 ('TICKET', 'PLUSPPRICESCHED', 'UPPER', 20, 1, null),
 ('TICKET', 'PLUSPREVNUM', 'INTEGER', 0, 1, null),
 ('TICKET', 'PLUSPBILLBATCH', 'UPPER', 10, 1, null),
 ('TICKET', 'PLUSPGEOCODE', 'ALN', 20, 1, null),
 ('TICKET', 'PLUSPCUSTPONUM', 'ALN', 20, 1, null),
 ('TICKET', 'PLUSPRESPPLAN', 'UPPER', 20, 1, null),
 ('TICKET', 'PLUSPSTREETADDRESS', 'ALN', 66, 1, null),
 ('TICKET', 'PLUSPADDRESSLINE2', 'ALN', 66, 1, null),
 ('TICKET', 'PLUSPADDRESSLINE3', 'ALN', 66, 1, null),
 ('TICKET', 'PLUSPCITY', 'ALN', 36, 1, null),
 ('TICKET', 'PLUSPREGIONDISTR', 'ALN', 36, 1, null),
 ('TICKET', 'PLUSPCOUNTY', 'ALN', 36, 1, null),
 ('TICKET', 'PLUSPSTATEPROVINCE', 'ALN', 36, 1, null),
 ('TICKET', 'PLUSPPOSTALCODE', 'UPPER', 12, 1, null),
 ('TICKET', 'PLUSPCOUNTRY', 'ALN', 36, 1, null),
 ('TICKET', 'PLUSPTIMEZONE', 'ALN', 50, 1, null),
 ('TICKET', 'PLUSPLATITUDE', 'DECIMAL', 20, 1, null),
 ('TICKET', 'PLUSPLONGITUDE', 'DECIMAL', 20, 1, null),
 ('TICKET', 'PLUSPREFPOINT', 'ALN', 100, 1, null),
 ('TICKET', 'PLUSPDIRECNP', 'ALN', 100, 1, null),
 ('TICKET', 'PLUSPDIRECTIONS', 'ALN', 100, 1, null),
 ('TICKET', 'PLUSPDIRECTIONS_LONGDESCRIPTION', 'ALN', 4000, 1, null), ('TICKET', 'PLUSPDIRECNP_LONGDESCRIPTION', 'ALN', 4000, 1, null),
 ('TICKET', 'PLUSPSTADDRNUMBER', 'ALN', 12, 1, null),
 ('TICKET', 'PLUSPSTADDRDIRPRFX', 'UPPER', 12, 1, null),
 ('TICKET', 'PLUSPSTADDRSTREET', 'ALN', 50, 1, null),
 ('TICKET', 'PLUSPSTADDRSTTYPE', 'UPPER', 12, 1, null),
 ('TICKET', 'PLUSPSTADDRDIRSFX', 'UPPER', 12, 1, null),
 ('TICKET', 'PLUSPSTADDRUNITNUM', 'ALN', 12, 1, null),
 ('TICKET', 'PLUSPADDRISCHANGED', 'YORN', 1, 1, null),
 ('LOCATIONS', 'PLUSPCUSTCHACCT', 'ALN', 20, 1, null),
 ('LOCATIONS', 'PLUSPCOSTCENTER', 'ALN', 20, 1, null),
 ('WORKORDER', 'LOCATION', 'UPPER', 12, 1, 'psdi.plusp.app.workorder.PlusPFldWOLoc'),
 ('WORKORDER', 'ASSETNUM', 'UPPER', 12, 1, 'psdi.plusp.app.workorder.PlusPFldWOAssetnum'),
 ('WORKORDER', 'CINUM', 'UPPER', 150, 1, 'psdi.plusp.app.workorder.PlusPFldWOCINum'),
 ('WORKORDER', 'PARENT', 'UPPER', 10, 1, 'psdi.plusp.app.workorder.PlusPFldWOParent'),
 ('TICKET', 'LOCATION', 'UPPER', 12, 1, 'psdi.plusp.app.ticket.PlusPFldTicketLocation'),
 ('TICKET', 'ASSETNUM', 'UPPER', 12, 1, 'psdi.plusp.app.ticket.PlusPFldTKAssetnum'),
 ('TICKET', 'CINUM', 'UPPER', 150, 1, 'psdi.plusp.app.ticket.PlusPFldTKCINum'),
 ('PLUSPWOPRICETOTALS', 'PLUSPWOPRICETOTALSID', 'BIGINT', 0, 1, null),
 ('PLUSPWOPRICETOTALS', 'WONUM', 'UPPER', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'SITEID', 'UPPER', 8, 1, null),
 ('PLUSPTKPRICETOTALS', 'PLUSPTKPRICETOTALSID', 'BIGINT', 0, 1, null),
 ('PLUSPTKPRICETOTALS', 'TICKETID', 'UPPER', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'CLASS', 'UPPER', 16, 1, null),
 ('PLUSPWOPRICETOTALS', 'ESTLABPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'ESTMATPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'ESTSRVPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'ESTTOOLPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'ESTFEEPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'ACTLABPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'ACTMATPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'ACTSRVPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'ACTTOOLPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'ACTFEEPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'LABBILLPR', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'MATBILLPR', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'SRVBILLPR', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'TOOLBILLPR', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'FEEBILLPR', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'LABTAX', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'MATTAX', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'SRVTAX', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'TOOLTAX', 'AMOUNT', 10, 1, null),
 ('PLUSPWOPRICETOTALS', 'FEETAX', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'ESTLABPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'ESTMATPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'ESTSRVPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'ESTTOOLPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'ESTFEEPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'ACTLABPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'ACTMATPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'ACTSRVPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'ACTTOOLPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'ACTFEEPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'LABBILLPR', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'MATBILLPR', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'SRVBILLPR', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'TOOLBILLPR', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'FEEBILLPR', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'LABTAX', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'MATTAX', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'SRVTAX', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'TOOLTAX', 'AMOUNT', 10, 1, null),
 ('PLUSPTKPRICETOTALS', 'FEETAX', 'AMOUNT', 10, 1, null);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('WORKORDER', 'PLUSPWOPRICETOTALS', 'PLUSPWOPRICETOTALS', 'wonum = :wonum and siteid = :siteid'),
 ('TICKET', 'PLUSPTKPRICETOTALS', 'PLUSPTKPRICETOTALS', 'ticketid = :ticketid and class = :class'),
 ('PLUSPSALESORDER', 'PLUSPSOPRICETOTALS', 'PLUSPSOPRICETOTALS', 'salesordernum = :salesordernum and siteid = :siteid');
-- a bulletin board's customer is shown from its associations
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname) key (objectname, attributename) values
 ('BULLETINBOARD', 'PLUSPCUSTOMER', 'UPPER', 8, 0, 'psdi.plusp.app.common.PlusPFldPrimaryCustomer');
-- Issue 9: reconciliation by customer
merge into maxobject (objectname, classname) key (objectname) values
 ('RECONTASK', 'psdi.plusp.app.recontask.PlusPReconTaskSet'), ('RECONTASKCOMP', 'psdi.plusp.app.recontask.PlusPReconTaskCompSet'),
 ('RECONTASKLINK', 'psdi.plusp.app.recontask.PlusPReconTaskLinkSet'), ('RECONCOMPRULE', 'psdi.plusp.app.rcncmprule.PlusPReconCompRuleSet'),
 ('RECONLINKRULE', 'psdi.plusp.app.rcnlnkrule.PlusPReconLinkRuleSet'), ('RECONTASKFILTER', 'psdi.plusp.app.rcntskfltr.PlusPReconTaskFilterSet');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname) key (objectname, attributename) values
 ('RECONTASK', 'FILTERNAME', 'UPPER', 20, 1, 'psdi.plusp.app.recontask.PlusPFldReconTaskFilterName'),
 ('RECONTASKCOMP', 'COMPRULENAME', 'UPPER', 20, 1, 'psdi.plusp.app.recontask.PlusPFldReconTaskCompRuleName'),
 ('RECONTASKLINK', 'LINKRULENAME', 'UPPER', 20, 1, 'psdi.plusp.app.recontask.PlusPFldReconTaskLinkRuleName'),
 ('RECONTASKFILTER', 'PLUSPCUSTOMER', 'UPPER', 8, 1, null), ('DEPLOYEDASSET', 'PLUSPCUSTOMER', 'UPPER', 8, 1, null);
merge into recondataset (objectname, classname) key (objectname) values
 ('ASSET', 'psdi.plusp.app.recontask.engine.dataset.PlusPAssetDataSet'), ('CI', 'psdi.plusp.app.recontask.engine.dataset.PlusPCIDataSet'),
 ('DEPLOYEDASSET', 'psdi.plusp.app.recontask.engine.dataset.PlusPDPADataSet');
merge into maxapps (app, description, maintbname) key (app) values ('PLUSPRTASK', 'Reconciliation tasks', 'RECONTASK');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('PLUSPRTASK', 'plusprtask', 'psdi.webclient.system.beans.AppBean', null, null),
 ('PLUSPRTASK', 'addcomprules', 'psdi.plusp.webclient.beans.plusprtask.PlusPMultiselectRuleDataBean', 'RECONCOMPRULE', null);
-- the add dialog's table of rules shows the dialog's rules
merge into maxpresentation (app, controlid, beanclass, mboname, relationship, parentcontrol) key (app, controlid) values
 ('PLUSPRTASK', 'comprules', 'psdi.plusp.webclient.beans.plusprtask.PlusPRuleTableDataBean', null, null, 'addcomprules');
-- Issue 9: communications from a bulletin board with customer associations
merge into maxobject (objectname, classname) key (objectname) values ('COMMLOG', 'psdi.plusp.common.commlog.PlusPCommLogSet');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname) key (objectname, attributename) values
 ('MAXROLE', 'SENDTO', 'YORN', 1, 0, 'psdi.plusp.common.role.PlusPFldMaxRole'),
 ('EMAIL', 'SENDTO', 'YORN', 1, 0, 'psdi.plusp.app.person.PlusPFldEmailAddress'),
 ('PERSONGROUP', 'SENDTO', 'YORN', 1, 0, 'psdi.plusp.app.persongroup.PlusPFldPersonGroup');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship, parentcontrol) key (app, controlid) values
 ('BBOARD', 'createcomm', 'psdi.webclient.beans.common.CreateCommBean', 'COMMLOG', null, null),
 ('BBOARD', 'roles', null, 'MAXROLE', null, 'createcomm'), ('BBOARD', 'people', null, 'EMAIL', null, 'createcomm'),
 ('BBOARD', 'groups', null, 'PERSONGROUP', null, 'createcomm');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('PLUSPRTASK', 'sqlexpression', 'psdi.plusp.webclient.beans.common.PlusPSQLExpressionBuilderBean', 'SQLEXPRESSION', null);
merge into maxapps (app, description, maintbname) key (app) values ('PLUSPCUSOB', 'Customer objects', 'PLUSPCUSTOBJECT');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('PLUSPCUSOB', 'pluspcusob', 'psdi.plusp.webclient.beans.pluspsecgr.PlusPCustomerObjectBean', null, null);
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values ('PLUSPSOSTATUS', 'SYNONYM', 'UPPER', 16);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('PLUSPSOSTATUS', 'ENTERED', 'ENTERED', 'Entered', 1), ('PLUSPSOSTATUS', 'COMPLETE', 'COMPLETE', 'Complete', 1),
 ('PLUSPSOSTATUS', 'CLOSE', 'CLOSE', 'Closed', 1);
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname, domainid) key (objectname, attributename) values
 ('MAXVARINPUT', 'PLUSPBILLSTATWO', 'UPPER', 16, 0, 'psdi.plusp.app.system.virtual.PlusPFldMaxVarInputBillStatWO', 'WOSTATUS'),
 ('MAXVARINPUT', 'PLUSPBILLSTATSR', 'UPPER', 16, 0, 'psdi.plusp.app.system.virtual.PlusPFldMaxVarInputBillStatSR', 'SRSTATUS'),
 ('MAXVARINPUT', 'PLUSPBILLSTATINC', 'UPPER', 16, 0, 'psdi.plusp.app.system.virtual.PlusPFldMaxVarInputBillStatInc', 'INCIDENTSTATUS'),
 ('MAXVARINPUT', 'PLUSPBILLSTATPROB', 'UPPER', 16, 0, 'psdi.plusp.app.system.virtual.PlusPFldMaxVarInputBillStatProb', 'PROBLEMSTATUS'),
 ('MAXVARINPUT', 'PLUSPBILLSTATSO', 'UPPER', 16, 0, 'psdi.plusp.app.system.virtual.PlusPFldMaxVarInputBillStatSO', 'PLUSPSOSTATUS'),
 ('MAXVARINPUT', 'PLUSPSTREETADDRDET', 'UPPER', 10, 0, 'psdi.plusp.app.system.virtual.PlusPFldMaxVarServiceAddressStreetAddress', null),
 ('MAXVARINPUT', 'USESLARANKING', 'YORN', 1, 0, 'psdi.plusp.app.system.virtual.PlusPFldUseSlaRanking', null);

-- Issue 8: bill batches and bill lines, their status history, the pre-bill views and the billable statuses
merge into maxobject (objectname, classname, persistent, extendsobject, entityname, uniquecolumnname) key (objectname) values
 ('PLUSPBILLBATCH', 'psdi.plusp.app.pluspbill.PlusPBillBatchSet', 1, null, null, 'PLUSPBILLBATCHID'),
 ('PLUSPBILLLINE', 'psdi.plusp.app.pluspbill.PlusPBillLineSet', 1, null, null, 'PLUSPBILLLINEID'),
 ('PLUSPBATCHSTHIST', 'psdi.plusp.app.pluspbill.PlusPBatchStatusHistorySet', 1, null, null, 'PLUSPBATCHSTHISTID'),
 ('PLUSPLINESTHIST', 'psdi.plusp.app.pluspbill.PlusPLineStatusHistorySet', 1, null, null, 'PLUSPLINESTHISTID'),
 ('PLUSPPREBILLB', 'psdi.plusp.app.pluspbill.PlusPPreBillBatchSet', 1, 'PLUSPBILLBATCH', 'PLUSPBILLBATCH', 'PLUSPBILLBATCHID'),
 ('PLUSPPREBILLO', 'psdi.plusp.app.pluspbill.PlusPPreBillLineSet', 1, 'PLUSPBILLLINE', 'PLUSPBILLLINE', 'PLUSPBILLLINEID'),
 ('PLUSPBATCHSTATUS', 'psdi.plusp.app.pluspbill.virtual.PlusPBatchStatusSet', 0, null, null, null),
 ('PLUSPLINESTATUS', 'psdi.plusp.app.pluspbill.virtual.PlusPLineStatusSet', 0, null, null, null),
 ('PLUSPGBTRANS', 'psdi.plusp.app.pluspbill.PlusPGBTransSet', 1, null, null, 'PLUSPGBTRANSID');
merge into maxview (viewname, viewwhere) key (viewname) values ('PLUSPPREBILLB', '1=1'), ('PLUSPPREBILLO', '1=1');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname, domainid, defaultvalue, autokeyname) key (objectname, attributename) values
 ('PLUSPBILLBATCH', 'PLUSPBILLBATCHID', 'BIGINT', 0, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'BILLBATCHNUM', 'UPPER', 10, 1, null, null, null, 'BILLBATCHNUM'),
 ('PLUSPBILLBATCH', 'ORGID', 'UPPER', 8, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'DESCRIPTION', 'ALN', 100, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'STATUS', 'UPPER', 20, 1, 'psdi.plusp.app.pluspbill.PlusPFldBBStatus', 'PLUSPBILLBATCHST', null, null),
 ('PLUSPBILLBATCH', 'STATUSDATE', 'DATETIME', 0, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'CUSTOMER', 'UPPER', 8, 1, 'psdi.plusp.app.pluspbill.PlusPFldBillCustomer', null, null, null),
 ('PLUSPBILLBATCH', 'AGREEMENT', 'UPPER', 20, 1, 'psdi.plusp.app.pluspbill.PlusPFldAgreement', null, null, null),
 ('PLUSPBILLBATCH', 'REVISIONNUM', 'INTEGER', 0, 1, 'psdi.plusp.app.pluspbill.PlusPFldRevisionNum', null, null, null),
 ('PLUSPBILLBATCH', 'BILLENDDATE', 'DATE', 0, 1, 'psdi.plusp.app.pluspbill.PlusPFldBillEndDate', null, null, null),
 ('PLUSPBILLBATCH', 'REQREVIEWDATE', 'DATE', 0, 1, 'psdi.plusp.app.pluspbill.PlusPFldRequiredDate', null, null, null),
 ('PLUSPBILLBATCH', 'PAYMENTTERMS', 'ALN', 20, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'PRETAXTOTAL', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPBILLBATCH', 'TOTALTAX', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPBILLBATCH', 'BATCHTOTAL', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPBILLBATCH', 'CHANGEDBY', 'UPPER', 30, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'CHANGEDDATE', 'DATETIME', 0, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'BILLTOSTREETADDR', 'ALN', 66, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'BILLTOADDRESSLINE2', 'ALN', 66, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'BILLTOADDRESSLINE3', 'ALN', 66, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'BILLTOCITY', 'ALN', 36, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'BILLTOREGION', 'ALN', 36, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'BILLTOCOUNTY', 'ALN', 36, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'BILLTOSTATEPROV', 'ALN', 36, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'BILLTOPOSTALCODE', 'UPPER', 12, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'BILLTOCOUNTRY', 'ALN', 36, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'HASLD', 'YORN', 1, 1, null, null, '0', null),
 ('PLUSPBILLLINE', 'SITEID', 'UPPER', 8, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'STATUS', 'UPPER', 20, 1, 'psdi.plusp.app.pluspbill.PlusPFldStatus', 'PLUSPBILLLINEST', null, null),
 ('PLUSPBILLLINE', 'STATUSDATE', 'DATETIME', 0, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'DESCRIPTION', 'ALN', 100, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'REFWO', 'UPPER', 10, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'TICKETID', 'UPPER', 10, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'CLASS', 'UPPER', 16, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'WOCLASS', 'UPPER', 16, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'SALESORDERNUM', 'UPPER', 10, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'QUOTETYPE', 'UPPER', 10, 1, null, 'PLUSPQUOTETYPE', null, null),
 ('PLUSPBILLLINE', 'QUOTEDPRICE', 'AMOUNT', 10, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'PRETAXTOTAL', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPBILLLINE', 'TOTALTAX', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPBILLLINE', 'BATCHTOTAL', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPBILLLINE', 'CHANGEDBY', 'UPPER', 30, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'CHANGEDDATE', 'DATETIME', 0, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'HASLD', 'YORN', 1, 1, null, null, '0', null),
 ('PLUSPBILLLINE', 'RECALCULATETOTALS', 'YORN', 1, 1, null, null, '0', null),
 ('PLUSPBATCHSTHIST', 'PLUSPBATCHSTHISTID', 'BIGINT', 0, 1, null, null, null, null),
 ('PLUSPBATCHSTHIST', 'BILLBATCHNUM', 'UPPER', 10, 1, null, null, null, null),
 ('PLUSPBATCHSTHIST', 'ORGID', 'UPPER', 8, 1, null, null, null, null),
 ('PLUSPBATCHSTHIST', 'STATUS', 'UPPER', 20, 1, null, null, null, null),
 ('PLUSPBATCHSTHIST', 'CHANGEBY', 'UPPER', 30, 1, null, null, null, null),
 ('PLUSPBATCHSTHIST', 'CHANGEDATE', 'DATETIME', 0, 1, null, null, null, null),
 ('PLUSPBATCHSTHIST', 'MEMO', 'ALN', 254, 1, null, null, null, null),
 ('PLUSPLINESTHIST', 'PLUSPLINESTHISTID', 'BIGINT', 0, 1, null, null, null, null),
 ('PLUSPLINESTHIST', 'BILLBATCHNUM', 'UPPER', 10, 1, null, null, null, null),
 ('PLUSPLINESTHIST', 'ORGID', 'UPPER', 8, 1, null, null, null, null),
 ('PLUSPLINESTHIST', 'LINENUM', 'INTEGER', 0, 1, null, null, null, null),
 ('PLUSPLINESTHIST', 'STATUS', 'UPPER', 20, 1, null, null, null, null),
 ('PLUSPLINESTHIST', 'BATCHSTATUS', 'UPPER', 20, 1, null, null, null, null),
 ('PLUSPLINESTHIST', 'CHANGEBY', 'UPPER', 30, 1, null, null, null, null),
 ('PLUSPLINESTHIST', 'CHANGEDATE', 'DATETIME', 0, 1, null, null, null, null),
 ('PLUSPLINESTHIST', 'MEMO', 'ALN', 254, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'TICKETCLASS', 'UPPER', 16, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'ORDER', 'UPPER', 10, 0, null, null, null, null),
 ('PLUSPBILLLINE', 'DESCRIPTION_LONGDESCRIPTION', 'ALN', 4000, 0, null, null, null, null),
 ('PLUSPBILLLINE', 'DATECOMPLETED', 'DATETIME', 0, 0, null, null, null, null),
 ('PLUSPBILLLINE', 'CUSTCHARGEACCT', 'ALN', 20, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'CUSTCOSTCENTER', 'ALN', 20, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'PRICESCHED', 'UPPER', 20, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'REVNUM', 'INTEGER', 0, 1, null, null, null, null),
 ('PLUSPBILLLINE', 'TOTALCOST', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPBILLLINE', 'AGREEDPRICE', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPBILLLINE', 'BILLEDPRICE', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPBILLLINE', 'TOTALTRANSTAX', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPSALESORDER', 'REVISIONNUM', 'INTEGER', 0, 1, null, null, null, null),
 ('PLUSPSALESORDER', 'BILLBATCH', 'UPPER', 10, 1, null, null, null, null),
 ('PLUSPSALESORDER', 'BBLINENUM', 'INTEGER', 0, 1, null, null, null, null),
 ('PLUSPSALESORDER', 'PLUSPCUSTCHACCT', 'ALN', 20, 1, null, null, null, null),
 ('PLUSPSALESORDER', 'PLUSPCOSTCENTER', 'ALN', 20, 1, null, null, null, null),
 ('PLUSPSALESORDER', 'PRICESCHED', 'UPPER', 20, 1, null, null, null, null),
 ('PLUSPSALESORDER', 'REVNUM', 'INTEGER', 0, 1, null, null, null, null),
 ('PLUSPSALESORDER', 'DESCRIPTION_LONGDESCRIPTION', 'ALN', 4000, 1, null, null, null, null),
 ('PLUSPSOSTATUS', 'ORGID', 'UPPER', 8, 1, null, null, null, null),
 ('PLUSPGBTRANS', 'PLUSPGBTRANSID', 'BIGINT', 0, 1, null, null, null, null),
 ('PLUSPGBTRANS', 'WONUM', 'UPPER', 10, 1, null, null, null, null),
 ('PLUSPGBTRANS', 'TICKETID', 'UPPER', 10, 1, null, null, null, null),
 ('PLUSPGBTRANS', 'TICKETCLASS', 'UPPER', 16, 1, null, null, null, null),
 ('PLUSPGBTRANS', 'SALESORDERNUM', 'UPPER', 10, 1, null, null, null, null),
 ('PLUSPGBTRANS', 'SITEID', 'UPPER', 8, 1, null, null, null, null),
 ('PLUSPGBTRANS', 'ORGID', 'UPPER', 8, 1, null, null, null, null),
 ('PLUSPGBTRANS', 'TRANSTYPE', 'UPPER', 10, 1, null, 'PLUSPGBTRANSTYPE', null, null),
 ('PLUSPGBTRANS', 'LINEPRICE', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPGBTRANS', 'BILLPRICE', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPGBTRANS', 'PRICEADJ', 'YORN', 1, 1, null, null, '0', null),
 ('PLUSPGBTRANS', 'TAX1AMT', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPGBTRANS', 'TAX2AMT', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPGBTRANS', 'TAX3AMT', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPGBTRANS', 'TAX4AMT', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPGBTRANS', 'TAX5AMT', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPGBTRANS', 'TAX6AMT', 'AMOUNT', 10, 1, null, null, '0', null),
 ('PLUSPGBTRANS', 'PLUSPBILLBATCH', 'UPPER', 10, 1, null, null, null, null),
 ('PLUSPGBTRANS', 'PLUSPBILLLINE', 'INTEGER', 0, 1, null, null, null, null),
 ('WORKORDER', 'PLUSPBBLINENUM', 'INTEGER', 0, 1, null, null, null, null),
 ('TICKET', 'PLUSPBBLINENUM', 'INTEGER', 0, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'LASTBILLDATE', 'DATETIME', 0, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'REVIEWEDBY', 'UPPER', 30, 1, null, null, null, null),
 ('PLUSPBILLBATCH', 'REVIEWEDDATE', 'DATETIME', 0, 1, null, null, null, null),
 ('PLUSPAGREEMENT', 'LASTBILLDATE', 'DATETIME', 0, 1, null, null, null, null),
 ('PLUSPAGREEMENT', 'PAYMENTTERMS', 'ALN', 20, 1, null, null, null, null);
merge into autokey (autokeyname, seed) key (autokeyname) values ('BILLBATCHNUM', 1000);
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values
 ('PLUSPBILLBATCHST', 'SYNONYM', 'UPPER', 20), ('PLUSPBILLLINEST', 'SYNONYM', 'UPPER', 20), ('PLUSPQUOTETYPE', 'SYNONYM', 'UPPER', 10);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('PLUSPBILLBATCHST', 'INPROGRESS', 'INPROGRESS', 'In progress', 1), ('PLUSPBILLBATCHST', 'PREBILL', 'PREBILL', 'Pre-bill', 1),
 ('PLUSPBILLBATCHST', 'REVIEWED', 'REVIEWED', 'Reviewed', 1), ('PLUSPBILLBATCHST', 'BILLED', 'BILLED', 'Billed', 1),
 ('PLUSPBILLBATCHST', 'CANCEL', 'CANCEL', 'Canceled', 1),
 ('PLUSPBILLLINEST', 'HOLD', 'HOLD', 'On hold', 1), ('PLUSPBILLLINEST', 'WAPPR', 'WAPPR', 'Waiting on approval', 1),
 ('PLUSPBILLLINEST', 'APPROVED', 'APPROVED', 'Approved', 1), ('PLUSPBILLLINEST', 'DISPUTE', 'DISPUTE', 'Disputed', 1),
 ('PLUSPBILLLINEST', 'RESOLVED', 'RESOLVED', 'Resolved', 1), ('PLUSPBILLLINEST', 'REMOVED', 'REMOVED', 'Removed', 1),
 ('PLUSPQUOTETYPE', 'FIXED', 'FIXED', 'Fixed price', 1), ('PLUSPQUOTETYPE', 'NTE', 'NTE', 'Not to exceed', 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('PLUSPBILLBATCH', 'PLUSPBILLBATCH_BILLLINE', 'PLUSPBILLLINE', 'billbatchnum = :billbatchnum and orgid = :orgid'),
 ('PLUSPPREBILLB', 'PLUSPBILLBATCH_BILLLINE', 'PLUSPPREBILLO', 'billbatchnum = :billbatchnum and orgid = :orgid'),
 ('PLUSPBILLBATCH', 'PLUSPBILLBATCH_BATCHSTHIST', 'PLUSPBATCHSTHIST', 'billbatchnum = :billbatchnum and orgid = :orgid'),
 ('PLUSPBILLLINE', 'PLUSPBILLLINE_LINESTHIST', 'PLUSPLINESTHIST', 'billbatchnum = :billbatchnum and orgid = :orgid and linenum = :linenum'),
 ('PLUSPBILLLINE', 'PLUSPSALESORDER', 'PLUSPSALESORDER', 'salesordernum = :salesordernum and siteid = :siteid'),
 ('PLUSPBILLLINE', 'PLUSPBILLLINE_GBT', 'PLUSPGBTRANS', 'type in (select value from SYNONYMDOMAIN where domainid = ''PLUSPGBTRANSTYPE'' and maxvalue = ''ACTUAL'') and (ticketclass=:ticketclass and ticketid = :ticketid or (siteid=:siteid and (salesordernum = :salesordernum or wonum = :refwo or wonum in (select wonum from workorder where siteid=:siteid and parent = :refwo and istask=:yes))))'),
 ('PLUSPSALESORDER', 'PLUSPBILLLINE', 'PLUSPBILLLINE', 'billbatchnum = :billbatch and linenum = :bblinenum and orgid = :orgid');
merge into maxvars (varname, varvalue) key (varname) values
 ('PLUSPBILLSTATWO', 'CLOSE'), ('PLUSPBILLSTATSR', 'CLOSED'), ('PLUSPBILLSTATINC', 'CLOSED'), ('PLUSPBILLSTATPROB', 'CLOSED'),
 ('PLUSPBILLSTATSO', 'CLOSE');
-- a work order's planned lines priced by its schedule (issue 7)
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('WPLABOR', 'psdi.plusp.app.workorder.PlusPWPLaborSet', 1, 'WPLABORID'),
 ('WPMATERIAL', 'psdi.plusp.app.workorder.PlusPWPMaterialSet', 1, 'WPITEMID'),
 ('WPSERVICE', 'psdi.plusp.app.workorder.PlusPWPServiceSet', 1, 'WPITEMID'),
 ('WPTOOL', 'psdi.plusp.app.workorder.PlusPWPToolSet', 1, 'WPITEMID'),
 ('LABTRANS', 'psdi.plusp.app.labor.PlusPLabTransSet', 1, 'LABTRANSID'),
 ('MATUSETRANS', 'psdi.plusp.app.inventory.PlusPMatUseTransSet', 1, 'MATUSETRANSID'),
 ('SERVRECTRANS', 'psdi.plusp.app.labor.PlusPServRecTransSet', 1, 'SERVRECTRANSID'),
 ('TOOLTRANS', 'psdi.plusp.app.tool.PlusPToolTransSet', 1, 'TOOLTRANSID'),
 ('PLUSPWPGENBILL', 'psdi.plusp.app.workorder.PlusPWPGenBillSet', 1, 'PLUSPWPGENBILLID'),
 ('PLUSPGBTRANS', 'psdi.plusp.app.pluspbill.PlusPGBTransSet', 1, 'PLUSPGBTRANSID');
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent, classname) key (objectname, attributename) values
 ('WPLABOR', 'CRAFT', 'UPPER', 8, 0, 1, 'psdi.plusp.app.workorder.PlusPFldWPLaborCraft'),
 ('WPLABOR', 'SKILLLEVEL', 'UPPER', 15, 0, 1, 'psdi.plusp.app.workorder.PlusPFldWPLaborSkillLevel'),
 ('WPLABOR', 'VENDOR', 'UPPER', 12, 0, 1, 'psdi.plusp.app.workorder.PlusPFldWPLaborVendor'),
 ('WPLABOR', 'CONTRACTNUM', 'UPPER', 8, 0, 1, 'psdi.plusp.app.workorder.PlusPFldWPLaborContract'),
 ('WPLABOR', 'LINECOST', 'AMOUNT', 0, 2, 1, 'psdi.plusp.app.workorder.PlusPFldWPLaborLineCost'),
 ('WPLABOR', 'PLUSPLINEPRICE', 'AMOUNT', 0, 2, 1, null),
 ('WPMATERIAL', 'ITEMNUM', 'UPPER', 30, 0, 1, 'psdi.plusp.app.workorder.PlusPFldWpMatItemNum'),
 ('WPMATERIAL', 'LINECOST', 'AMOUNT', 0, 2, 1, 'psdi.plusp.app.workorder.PlusPFldWPMaterialLineCost'),
 ('WPMATERIAL', 'PLUSPLISTPRICE', 'AMOUNT', 0, 2, 1, 'psdi.plusp.app.workorder.PlusPFldWPMatLinePrice'),
 ('WPMATERIAL', 'PLUSPLINEPRICE', 'AMOUNT', 0, 2, 1, null),
 ('WPSERVICE', 'ITEMNUM', 'UPPER', 30, 0, 1, 'psdi.plusp.app.workorder.PlusPFldWpSerItemNum'),
 ('WPSERVICE', 'LINECOST', 'AMOUNT', 0, 2, 1, 'psdi.plusp.app.workorder.PlusPFldWPServiceLineCost'),
 ('WPSERVICE', 'PLUSPLISTPRICE', 'AMOUNT', 0, 2, 1, 'psdi.plusp.app.workorder.PlusPFldWPMatLinePrice'),
 ('WPSERVICE', 'PLUSPLINEPRICE', 'AMOUNT', 0, 2, 1, null),
 ('WPTOOL', 'LINECOST', 'AMOUNT', 0, 2, 1, 'psdi.plusp.app.workorder.PlusPFldWPToolLineCost'),
 ('WPTOOL', 'PLUSPLINEPRICE', 'AMOUNT', 0, 2, 1, null),
 ('ITEM', 'PLUSPLISTPRICE', 'AMOUNT', 0, 2, 1, null),
 ('LABTRANS', 'PLUSPAGREEMENT', 'UPPER', 20, 0, 1, null),
 ('LABTRANS', 'PLUSPREVNUM', 'INTEGER', 0, 0, 1, null),
 ('LABTRANS', 'PLUSPPRICESCHED', 'UPPER', 20, 0, 1, null),
 ('LABTRANS', 'PLUSPCUSTOMER', 'UPPER', 8, 0, 1, null),
 ('LABTRANS', 'PLUSPGEOCODE', 'ALN', 20, 0, 1, null),
 ('LABTRANS', 'PLUSPCUSTPONUM', 'ALN', 20, 0, 1, null),
 ('LABTRANS', 'PLUSPCUSTCURCODE', 'UPPER', 8, 0, 1, null),
 ('LABTRANS', 'PLUSPTAX1AMT', 'AMOUNT', 0, 2, 1, null),
 ('LABTRANS', 'PLUSPTAX2AMT', 'AMOUNT', 0, 2, 1, null),
 ('LABTRANS', 'PLUSPTAX3AMT', 'AMOUNT', 0, 2, 1, null),
 ('LABTRANS', 'PLUSPTAX4AMT', 'AMOUNT', 0, 2, 1, null),
 ('LABTRANS', 'PLUSPTAX5AMT', 'AMOUNT', 0, 2, 1, null),
 ('LABTRANS', 'PLUSPTAX6AMT', 'AMOUNT', 0, 2, 1, null),
 ('MATUSETRANS', 'PLUSPAGREEMENT', 'UPPER', 20, 0, 1, null),
 ('MATUSETRANS', 'PLUSPREVNUM', 'INTEGER', 0, 0, 1, null),
 ('MATUSETRANS', 'PLUSPPRICESCHED', 'UPPER', 20, 0, 1, null),
 ('MATUSETRANS', 'PLUSPCUSTOMER', 'UPPER', 8, 0, 1, null),
 ('MATUSETRANS', 'PLUSPGEOCODE', 'ALN', 20, 0, 1, null),
 ('MATUSETRANS', 'PLUSPCUSTPONUM', 'ALN', 20, 0, 1, null),
 ('MATUSETRANS', 'PLUSPCUSTCURCODE', 'UPPER', 8, 0, 1, null),
 ('MATUSETRANS', 'PLUSPTAX1AMT', 'AMOUNT', 0, 2, 1, null),
 ('MATUSETRANS', 'PLUSPTAX2AMT', 'AMOUNT', 0, 2, 1, null),
 ('MATUSETRANS', 'PLUSPTAX3AMT', 'AMOUNT', 0, 2, 1, null),
 ('MATUSETRANS', 'PLUSPTAX4AMT', 'AMOUNT', 0, 2, 1, null),
 ('MATUSETRANS', 'PLUSPTAX5AMT', 'AMOUNT', 0, 2, 1, null),
 ('MATUSETRANS', 'PLUSPTAX6AMT', 'AMOUNT', 0, 2, 1, null),
 ('SERVRECTRANS', 'PLUSPAGREEMENT', 'UPPER', 20, 0, 1, null),
 ('SERVRECTRANS', 'PLUSPREVNUM', 'INTEGER', 0, 0, 1, null),
 ('SERVRECTRANS', 'PLUSPPRICESCHED', 'UPPER', 20, 0, 1, null),
 ('SERVRECTRANS', 'PLUSPCUSTOMER', 'UPPER', 8, 0, 1, null),
 ('SERVRECTRANS', 'PLUSPGEOCODE', 'ALN', 20, 0, 1, null),
 ('SERVRECTRANS', 'PLUSPCUSTPONUM', 'ALN', 20, 0, 1, null),
 ('SERVRECTRANS', 'PLUSPCUSTCURCODE', 'UPPER', 8, 0, 1, null),
 ('SERVRECTRANS', 'PLUSPTAX1AMT', 'AMOUNT', 0, 2, 1, null),
 ('SERVRECTRANS', 'PLUSPTAX2AMT', 'AMOUNT', 0, 2, 1, null),
 ('SERVRECTRANS', 'PLUSPTAX3AMT', 'AMOUNT', 0, 2, 1, null),
 ('SERVRECTRANS', 'PLUSPTAX4AMT', 'AMOUNT', 0, 2, 1, null),
 ('SERVRECTRANS', 'PLUSPTAX5AMT', 'AMOUNT', 0, 2, 1, null),
 ('SERVRECTRANS', 'PLUSPTAX6AMT', 'AMOUNT', 0, 2, 1, null),
 ('TOOLTRANS', 'PLUSPAGREEMENT', 'UPPER', 20, 0, 1, null),
 ('TOOLTRANS', 'PLUSPREVNUM', 'INTEGER', 0, 0, 1, null),
 ('TOOLTRANS', 'PLUSPPRICESCHED', 'UPPER', 20, 0, 1, null),
 ('TOOLTRANS', 'PLUSPCUSTOMER', 'UPPER', 8, 0, 1, null),
 ('TOOLTRANS', 'PLUSPGEOCODE', 'ALN', 20, 0, 1, null),
 ('TOOLTRANS', 'PLUSPCUSTPONUM', 'ALN', 20, 0, 1, null),
 ('TOOLTRANS', 'PLUSPCUSTCURCODE', 'UPPER', 8, 0, 1, null),
 ('TOOLTRANS', 'PLUSPTAX1AMT', 'AMOUNT', 0, 2, 1, null),
 ('TOOLTRANS', 'PLUSPTAX2AMT', 'AMOUNT', 0, 2, 1, null),
 ('TOOLTRANS', 'PLUSPTAX3AMT', 'AMOUNT', 0, 2, 1, null),
 ('TOOLTRANS', 'PLUSPTAX4AMT', 'AMOUNT', 0, 2, 1, null),
 ('TOOLTRANS', 'PLUSPTAX5AMT', 'AMOUNT', 0, 2, 1, null),
 ('TOOLTRANS', 'PLUSPTAX6AMT', 'AMOUNT', 0, 2, 1, null),
 ('LABTRANS', 'TICKETID', 'UPPER', 10, 0, 1, null),
 ('LABTRANS', 'TICKETCLASS', 'UPPER', 16, 0, 1, null),
 ('LABTRANS', 'ACTIVITY', 'UPPER', 10, 0, 1, null),
 ('LABTRANS', 'LINECOST', 'AMOUNT', 0, 2, 1, 'psdi.plusp.app.labor.PlusPFldLabTransLineCost'),
 ('WORKORDER', 'PLUSPBBLINENUM', 'INTEGER', 0, 0, 1, null),
 ('PLUSPSERVAGREE', 'INTPRIORITYEVAL', 'ALN', 2, 0, 1, null), ('PLUSPSERVAGREE', 'TICKETSITEID', 'UPPER', 8, 0, 1, null),
 ('PLUSPSERVAGREE', 'TICKETORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPGBTRANS', 'PLUSPGBTRANSID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPGBTRANS', 'WONUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPGBTRANS', 'SITEID', 'UPPER', 8, 0, 1, null),
 ('PLUSPGBTRANS', 'ORGID', 'UPPER', 8, 0, 1, null),
 ('PLUSPGBTRANS', 'TICKETID', 'UPPER', 10, 0, 1, null),
 ('PLUSPGBTRANS', 'TICKETCLASS', 'UPPER', 16, 0, 1, null),
 ('PLUSPGBTRANS', 'SALESORDERNUM', 'UPPER', 10, 0, 1, null),
 ('PLUSPGBTRANS', 'TYPE', 'UPPER', 20, 0, 1, null),
 ('PLUSPGBTRANS', 'CALCULATION', 'UPPER', 20, 0, 1, null),
 ('PLUSPGBTRANS', 'DESCRIPTION', 'ALN', 100, 0, 1, null),
 ('PLUSPGBTRANS', 'LINEPRICE', 'AMOUNT', 0, 2, 1, null),
 ('PLUSPGBTRANS', 'BILLPRICE', 'AMOUNT', 0, 2, 1, null),
 ('PLUSPGBTRANS', 'PARENTGBTRANSID', 'BIGINT', 0, 0, 1, null),
 ('PLUSPGBTRANS', 'ADDEDBYPRSCHED', 'YORN', 1, 0, 1, null),
 ('PLUSPGBTRANS', 'TASKID', 'INTEGER', 0, 0, 1, null),
 ('PLUSPGBTRANS', 'AGREEMENT', 'UPPER', 20, 0, 1, null),
 ('PLUSPGBTRANS', 'PRICESCHED', 'UPPER', 20, 0, 1, null),
 ('PLUSPGBTRANS', 'REVNUM', 'INTEGER', 0, 0, 1, null),
 ('PLUSPGBTRANS', 'ENTERBY', 'UPPER', 30, 0, 1, null),
 ('PLUSPGBTRANS', 'ENTERDATE', 'DATETIME', 0, 0, 1, null),
 ('PLUSPGBTRANS', 'TRANSDATE', 'DATETIME', 0, 0, 1, null),
 ('PLUSPSERVAGREE', 'PRICEMAXIMUM', 'AMOUNT', 0, 2, 1, null),
 ('PLUSPSERVAGREE', 'POREQUIRED', 'YORN', 1, 0, 1, null),
 ('PLUSPSERVAGREE', 'ALLOWPRICEQUOTE', 'YORN', 1, 0, 1, null),
 ('WORKORDER', 'PLUSPCUSTPONUM', 'ALN', 20, 0, 1, 'psdi.plusp.app.workorder.PlusPFldWOCustPoNum'),
 ('WORKORDER', 'PLUSPGEOCODE', 'ALN', 20, 0, 1, 'psdi.plusp.app.workorder.PlusPFldWOGeoCode'),
 ('PLUSPGBTRANS', 'CUSTPONUM', 'ALN', 20, 0, 1, null), ('PLUSPGBTRANS', 'GEOCODE', 'ALN', 20, 0, 1, null),
 ('PLUSPWPGENBILL', 'TYPE', 'UPPER', 20, 0, 1, null),
 ('PLUSPWPGENBILL', 'DESCRIPTION', 'ALN', 100, 0, 1, null),
 ('PLUSPWPGENBILL', 'LINEPRICE', 'AMOUNT', 0, 2, 1, null),
 ('PLUSPWPGENBILL', 'TASKID', 'INTEGER', 0, 0, 1, null),
 ('PLUSPWPGENBILL', 'ADDEDBYPRSCHED', 'YORN', 1, 0, 1, null),
 ('PLUSPWPGENBILL', 'ENTERBY', 'UPPER', 30, 0, 1, null),
 ('PLUSPWPGENBILL', 'ENTERDATE', 'DATETIME', 0, 0, 1, null),
 ('PLUSPWPGENBILL', 'TRANSDATE', 'DATETIME', 0, 0, 1, null),
 ('WPEDITSETTING', 'PLUSPEDITFEES', 'YORN', 1, 0, 1, null),
 ('WORKORDER', 'PLUSPMAXPRICE', 'AMOUNT', 0, 2, 1, null),
 ('WORKORDER', 'PLUSPPOREQ', 'YORN', 1, 0, 1, null),
 ('WORKORDER', 'PLUSPALLOWQUOTE', 'YORN', 1, 0, 1, null);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('WORKORDER', 'LABTRANS', 'LABTRANS', 'refwo = :wonum and siteid = :siteid'),
 ('WORKORDER', 'MATUSETRANS', 'MATUSETRANS', 'refwo = :wonum and siteid = :siteid'),
 ('WORKORDER', 'SERVRECTRANS', 'SERVRECTRANS', 'refwo = :wonum and siteid = :siteid'),
 ('WORKORDER', 'SERVICES', 'SERVRECTRANS', 'refwo = :wonum and siteid = :siteid'),
 ('WORKORDER', 'SHOWACTUALMATERIAL', 'MATUSETRANS', 'refwo in (select wonum from workorder where siteid = :siteid and (wonum = :wonum or parent = :wonum and istask = :yes)) and siteid = :siteid'),
 ('WORKORDER', 'SHOWACTUALSERVICE', 'SERVRECTRANS', 'refwo in (select wonum from workorder where siteid = :siteid and (wonum = :wonum or parent = :wonum and istask = :yes)) and siteid = :siteid'),
 ('WORKORDER', 'SHOWACTUALTOOL', 'TOOLTRANS', 'refwo in (select wonum from workorder where siteid = :siteid and (wonum = :wonum or parent = :wonum and istask = :yes)) and siteid = :siteid'),
 ('WORKORDER', 'TOOLTRANS', 'TOOLTRANS', 'refwo = :wonum and siteid = :siteid'),
 ('WORKORDER', 'PLUSPBILLLINE', 'PLUSPBILLLINE', 'billbatchnum=:pluspbillbatch and linenum=:pluspbblinenum and orgid=:orgid'),
 ('WORKORDER', 'PLUSPGBTRANS', 'PLUSPGBTRANS', 'wonum = :wonum and siteid = :siteid'),
 ('WORKORDER', 'PLUSPWPGENBILL', 'PLUSPWPGENBILL', 'wonum = :wonum and siteid = :siteid'),
 ('WORKORDER', 'QUOTE', 'PLUSPGBTRANS', 'wonum = :wonum and siteid = :siteid and type in (select value from synonymdomain where domainid = ''PLUSPGBTRANSTYPE'' and maxvalue = ''QUOTE'')'),
 ('WORKORDER', 'SHOWTASKS', 'WORKORDER', 'parent = :wonum and istask = :yes and siteid = :siteid');

-- Issue 5: the price schedule's craft markup table, inside the price schedules section; a ticket's bill line (a labor line
-- of a ticket saves through it)
merge into maxpresentation (app, controlid, beanclass, mboname, relationship, parentcontrol) key (app, controlid) values
 ('PLUSPAGREE', 'pscraftmu', 'psdi.plusp.webclient.beans.pluspagree.PlusPPriceSchedCustAgreeBean', null, 'PLUSPCRAFTMU', 'priceschedules');
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('TICKET', 'PLUSPBILLLINE', 'PLUSPBILLLINE', 'billbatchnum=:pluspbillbatch and linenum=:pluspbblinenum and orgid=:orgid');
-- Service agreements, SLAs, response plans, escalations and actions
merge into maxobject (objectname, classname, persistent, extendsobject, entityname, uniquecolumnname) key (objectname) values
 ('SLA', 'psdi.plusp.app.sla.PlusPSLASet', 1, 'PLUSPSERVAGREE', 'PLUSPSERVAGREE', 'PLUSPSERVAGREEID'),
 ('PLUSPRESPPLAN', 'psdi.plusp.app.plusprespplan.PlusPResponsePlanSet', 1, 'PLUSPSERVAGREE', 'PLUSPSERVAGREE', 'PLUSPSERVAGREEID'),
 ('PLUSPAPPLASSET', 'psdi.plusp.app.pluspserviceagree.PlusPAppliesToAssetSet', 1, null, null, null),
 ('PLUSPAPPLLOC', 'psdi.plusp.app.pluspserviceagree.PlusPAppliesToLocSet', 1, null, null, null),
 ('PLUSPAPPLSERV', 'psdi.plusp.app.pluspserviceagree.PlusPAppliesToServiceSet', 1, null, null, null),
 ('PLUSPAPPLCI', 'psdi.plusp.app.pluspserviceagree.PlusPAppliesToCISet', 1, null, null, null),
 ('PLUSPAPPLCOND', 'psdi.plusp.app.pluspserviceagree.PlusPAppliesToCondSet', 1, null, null, null),
 ('PLUSPAPPLFLD', 'psdi.plusp.app.pluspserviceagree.PlusPAppliesToFieldSet', 1, null, null, null),
 ('PLUSPRPRECORDS', 'psdi.plusp.app.plusprespplan.PlusPRPRecordsSet', 1, null, null, null),
 ('PLUSPRESPDUP', 'psdi.plusp.app.plusprespplan.virtual.PlusPRespDupSet', 0, null, null, null),
 ('PLUSPRPSTATUSDUMMY', 'psdi.plusp.app.plusprespplan.virtual.PlusPRPStatusDummySet', 0, null, null, null),
 ('PLUSPRPCHANGESTATUS', 'psdi.plusp.app.plusprespplan.virtual.PlusPRPChangeStatusSet', 0, null, null, null);
merge into maxobject (objectname, classname) key (objectname) values
 ('SLACOMMITMENTS', 'psdi.plusp.app.sla.PlusPSLACommitmentsSet'),
 ('SLAASSETLOC', 'psdi.plusp.app.sla.PlusPSLAAssetLocSet'),
 ('SLARECORDS', 'psdi.plusp.app.sla.PlusPSLARecordsSet'),
 ('SLAKPI', 'psdi.plusp.app.sla.PlusPSLAKPISet'),
 ('SLACONTRACT', 'psdi.plusp.app.sla.PlusPSLAContractSet'),
 ('RELATEDSLA', 'psdi.plusp.app.sla.PlusPRelatedSLASet'),
 ('ESCALATION', 'psdi.plusp.app.escalation.PlusPEscalationSet'),
 ('ESCNOTIFICATION', 'psdi.plusp.app.escalation.PlusPEscalationNotificationSet'),
 ('ACTION', 'psdi.plusp.common.action.PlusPActionSet'),
 ('ACTIONGROUP', 'psdi.plusp.common.action.PlusPActionGroupSet'),
 ('SLACHANGESTATUS', 'psdi.plusp.app.sla.virtual.PlusPSLAChangeStatusSet');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname, domainid) key (objectname, attributename) values
 ('PLUSPAPPLASSET', 'PLUSPAPPLASSETID', 'BIGINT', 0, 1, null, null), ('PLUSPAPPLLOC', 'PLUSPAPPLLOCID', 'BIGINT', 0, 1, null, null),
 ('PLUSPAPPLSERV', 'PLUSPAPPLSERVID', 'BIGINT', 0, 1, null, null), ('PLUSPAPPLCI', 'PLUSPAPPLCIID', 'BIGINT', 0, 1, null, null),
 ('PLUSPAPPLCOND', 'PLUSPAPPLCONDID', 'BIGINT', 0, 1, null, null), ('PLUSPAPPLFLD', 'PLUSPAPPLFLDID', 'BIGINT', 0, 1, null, null),
 ('PLUSPRPRECORDS', 'PLUSPRPRECORDSID', 'BIGINT', 0, 1, null, null),
 ('PLUSPSERVAGREE', 'ESCALATION', 'UPPER', 20, 1, null, null), ('PLUSPSERVAGREE', 'REFPOINTID', 'BIGINT', 0, 1, null, null),
 ('PLUSPSERVAGREE', 'SLAID', 'BIGINT', 0, 1, null, null),
 ('PLUSPSERVAGREE', 'CONDITION', 'ALN', 4000, 1, null, null),
 ('PLUSPSERVAGREE', 'SLAHOLD', 'YORN', 1, 1, null, null), ('SLA', 'SLAHOLD', 'YORN', 1, 1, 'psdi.plusp.app.sla.PlusPFldSLAHold', null),
 ('PLUSPSERVAGREE', 'TICKETSITEID', 'UPPER', 8, 1, 'psdi.plusp.app.sla.PlusPFldSLATicketSiteId', null),
 ('PLUSPSERVAGREE', 'TICKETORGID', 'UPPER', 8, 1, 'psdi.plusp.app.sla.PlusPFldSLATicketOrgId', null),
 ('PLUSPSERVAGREE', 'FIRSTCALC', 'ALN', 20, 1, null, 'PLUSPSLACALC'), ('PLUSPSERVAGREE', 'SECONDCALC', 'ALN', 20, 1, null, 'PLUSPSLACALC'),
 ('PLUSPSERVAGREE', 'THIRDCALC', 'ALN', 20, 1, null, 'PLUSPSLACALC'),
 ('PLUSPSERVAGREE', 'SLANUM', 'UPPER', 10, 1, 'psdi.plusp.app.common.PlusPFldSLANum', null),
 ('PLUSPSERVAGREE', 'SLATYPE', 'UPPER', 10, 1, null, null),
 ('PLUSPSERVAGREE', 'SITEID', 'UPPER', 8, 1, null, null),
 ('PLUSPSERVAGREE', 'OBJECTNAME', 'UPPER', 30, 1, null, null),
 ('PLUSPSERVAGREE', 'CLASSSTRUCTUREID', 'UPPER', 20, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldServiceAgreementClassStructureId', null),
 ('PLUSPSERVAGREE', 'CALENDAR', 'UPPER', 8, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldCalendar', null),
 ('PLUSPSERVAGREE', 'SHIFT', 'UPPER', 8, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldShift', null),
 ('PLUSPSERVAGREE', 'CALENDARORGID', 'UPPER', 8, 1, null, null),
 ('PLUSPSERVAGREE', 'CALCCALENDAR', 'UPPER', 8, 1, null, null),
 ('PLUSPSERVAGREE', 'CALCSHIFT', 'UPPER', 8, 1, null, null),
 ('PLUSPSERVAGREE', 'CALCORGID', 'UPPER', 8, 1, null, null),
 ('PLUSPSERVAGREE', 'STARTDATE', 'DATETIME', 0, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldStartDate', null),
 ('PLUSPSERVAGREE', 'ENDDATE', 'DATETIME', 0, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldEndDate', null),
 ('PLUSPSERVAGREE', 'RANKING', 'INTEGER', 0, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldRanking', null),
 ('PLUSPSERVAGREE', 'INTPRIORITYEVAL', 'UPPER', 20, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldServiceAgreementIntPriorityEval', 'EVALTYPE'),
 ('PLUSPSERVAGREE', 'INTPRIORITYVALUE', 'INTEGER', 0, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldServiceAgreementIntPriorityValue', null),
 ('PLUSPSERVAGREE', 'STATUSDATE', 'DATETIME', 0, 1, null, null),
 ('PLUSPSERVAGREE', 'CREATEDATE', 'DATETIME', 0, 1, null, null),
 ('PLUSPSERVAGREE', 'CREATEBY', 'UPPER', 30, 1, null, null),
 ('PLUSPSERVAGREE', 'CHANGEDATE', 'DATETIME', 0, 1, null, null),
 ('PLUSPSERVAGREE', 'CHANGEBY', 'UPPER', 30, 1, null, null),
 ('PLUSPSERVAGREE', 'HASLD', 'YORN', 1, 1, null, null),
 ('PLUSPSERVAGREE', 'LANGCODE', 'UPPER', 4, 1, null, null),
 ('PLUSPSERVAGREE', 'APPLYJOBPLAN', 'UPPER', 10, 1, null, null),
 ('PLUSPSERVAGREE', 'APPLYJOBPLANID', 'BIGINT', 0, 1, null, null),
 ('PLUSPSERVAGREE', 'APPLYTKTEMPLATE', 'UPPER', 10, 1, null, null),
 ('PLUSPSERVAGREE', 'APPLYSOLUTION', 'UPPER', 10, 1, null, null),
 ('PLUSPSERVAGREE', 'ASSIGNOWNER', 'UPPER', 30, 1, null, null),
 ('PLUSPSERVAGREE', 'ASSIGNOWNERGROUP', 'UPPER', 8, 1, null, null),
 ('PLUSPSERVAGREE', 'ASSIGNVENDOR', 'UPPER', 12, 1, null, null),
 ('PLUSPSERVAGREE', 'ASSIGNLEAD', 'UPPER', 30, 1, null, null),
 ('PLUSPSERVAGREE', 'ASSIGNCREWID', 'UPPER', 8, 1, null, null),
 ('PLUSPSERVAGREE', 'ASSIGNSUPERVISOR', 'UPPER', 30, 1, null, null),
 ('PLUSPSERVAGREE', 'ASSIGNPERSONGROUP', 'UPPER', 8, 1, null, null),
 ('PLUSPSERVAGREE', 'STOPRPIFJPORTT', 'YORN', 1, 1, null, null),
 ('PLUSPAPPLASSET', 'OWNERTABLE', 'UPPER', 30, 1, null, null),
 ('PLUSPAPPLASSET', 'OWNERID', 'UPPER', 20, 1, null, null),
 ('PLUSPAPPLASSET', 'ASSETNUM', 'UPPER', 12, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldAssetNum', null),
 ('PLUSPAPPLASSET', 'ASSETTYPE', 'UPPER', 16, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldAssetType', 'ASSETTYPE'),
 ('PLUSPAPPLASSET', 'SITEID', 'UPPER', 8, 1, null, null),
 ('PLUSPAPPLASSET', 'DESCRIPTION', 'ALN', 100, 0, 'psdi.plusp.app.pluspserviceagree.PlusPFldAppliesToAssetDescription', null), ('PLUSPAPPLASSET', 'DESCRIPTION_LONGDESCRIPTION', 'ALN', 4000, 0, null, null),
 ('PLUSPAPPLASSET', 'INCLUDECHILDREN', 'YORN', 1, 1, null, null),
 ('PLUSPAPPLLOC', 'OWNERTABLE', 'UPPER', 30, 1, null, null),
 ('PLUSPAPPLLOC', 'OWNERID', 'UPPER', 20, 1, null, null),
 ('PLUSPAPPLLOC', 'LOCATION', 'UPPER', 12, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldLocation', null),
 ('PLUSPAPPLLOC', 'SITEID', 'UPPER', 8, 1, null, null),
 ('PLUSPAPPLLOC', 'ORGID', 'UPPER', 8, 1, null, null),
 ('PLUSPAPPLLOC', 'SYSTEMID', 'UPPER', 8, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldSystemID', null),
 ('PLUSPAPPLLOC', 'INCLUDECHILDREN', 'YORN', 1, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldIncludeChildrenLoc', null),
 ('PLUSPAPPLLOC', 'DESCRIPTION', 'ALN', 100, 0, 'psdi.plusp.app.pluspserviceagree.PlusPFldAppliesToLocDescription', null),
 ('PLUSPAPPLLOC', 'DESCRIPTION_LONGDESCRIPTION', 'ALN', 4000, 0, null, null),
 ('PLUSPAPPLSERV', 'OWNERTABLE', 'UPPER', 30, 1, null, null),
 ('PLUSPAPPLSERV', 'OWNERID', 'UPPER', 20, 1, null, null),
 ('PLUSPAPPLSERV', 'COMMODITYGROUP', 'UPPER', 8, 1, null, null),
 ('PLUSPAPPLSERV', 'COMMODITY', 'UPPER', 8, 1, null, null),
 ('PLUSPAPPLSERV', 'DESCRIPTION', 'ALN', 100, 0, null, null),
 ('PLUSPAPPLCI', 'OWNERTABLE', 'UPPER', 30, 1, null, null),
 ('PLUSPAPPLCI', 'OWNERID', 'UPPER', 20, 1, null, null),
 ('PLUSPAPPLCI', 'CINUM', 'UPPER', 150, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldAppliesToCICINum', null),
 ('PLUSPAPPLCI', 'DESCRIPTION', 'ALN', 100, 0, null, null),
 ('PLUSPAPPLCOND', 'OWNERTABLE', 'UPPER', 30, 1, null, null),
 ('PLUSPAPPLCOND', 'OWNERID', 'UPPER', 20, 1, null, null),
 ('PLUSPAPPLCOND', 'DESCRIPTIVENAME', 'ALN', 254, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldDescriptiveName', null),
 ('PLUSPAPPLCOND', 'EVALUATION', 'UPPER', 254, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldAppliesToCondEvaluation', 'EVALTYPE'),
 ('PLUSPAPPLCOND', 'VALUE', 'ALN', 254, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldValue', null),
 ('PLUSPAPPLCOND', 'GROUPANDOR', 'UPPER', 3, 1, null, null),
 ('PLUSPAPPLCOND', 'INGROUPANDOR', 'UPPER', 3, 1, null, null),
 ('PLUSPAPPLCOND', 'LINENUM', 'INTEGER', 0, 1, null, null), ('PLUSPAPPLCOND', 'GROUPNUM', 'INTEGER', 0, 1, null, null),
 ('PLUSPAPPLCOND', 'SUBGROUPNUM', 'YORN', 1, 1, null, null),
 ('PLUSPAPPLFLD', 'OBJECT', 'UPPER', 30, 1, null, null),
 ('PLUSPAPPLFLD', 'DESCRIPTIVENAME', 'ALN', 100, 1, null, null),
 ('PLUSPAPPLFLD', 'TARGETCOLUMN_1', 'UPPER', 50, 1, null, null),
 ('PLUSPAPPLFLD', 'RELATIONSHIP_1', 'UPPER', 30, 1, null, null),
 ('PLUSPAPPLFLD', 'TARGETCOLUMN_2', 'UPPER', 50, 1, null, null),
 ('PLUSPAPPLFLD', 'RELATIONSHIP_2', 'UPPER', 30, 1, null, null),
 ('PLUSPAPPLFLD', 'TARGETCOLUMN_3', 'UPPER', 50, 1, null, null),
 ('PLUSPAPPLFLD', 'RELATIONSHIP_3', 'UPPER', 30, 1, null, null),
 ('PLUSPAPPLFLD', 'TARGETCOLUMN_4', 'UPPER', 50, 1, null, null),
 ('PLUSPAPPLFLD', 'PARENT_1', 'UPPER', 30, 1, null, null), ('PLUSPAPPLFLD', 'CHILD_1', 'UPPER', 50, 1, null, null),
 ('PLUSPAPPLFLD', 'PARENT_2', 'UPPER', 30, 1, null, null), ('PLUSPAPPLFLD', 'CHILD_2', 'UPPER', 50, 1, null, null),
 ('PLUSPAPPLFLD', 'PARENT_3', 'UPPER', 30, 1, null, null), ('PLUSPAPPLFLD', 'CHILD_3', 'UPPER', 50, 1, null, null),
 ('PLUSPRPRECORDS', 'RESPONSEPLAN', 'UPPER', 10, 1, null, null),
 ('PLUSPRPRECORDS', 'OWNERTABLE', 'UPPER', 30, 1, null, null),
 ('PLUSPRPRECORDS', 'OWNERID', 'BIGINT', 0, 1, null, null),
 ('PLUSPRPRECORDS', 'APPLIEDBY', 'UPPER', 30, 1, null, null),
 ('PLUSPRPRECORDS', 'APPLIEDDATE', 'DATETIME', 0, 1, null, null), ('PLUSPRPRECORDS', 'OWNERSTATUS', 'UPPER', 20, 1, null, null),
 ('ESCALATION', 'PLUSPSOURCEAPP', 'UPPER', 10, 1, 'psdi.plusp.app.escalation.PlusPFldSourceApp', null),
 ('ESCALATION', 'PLUSPONDEMAND', 'YORN', 1, 1, 'psdi.plusp.app.escalation.PlusPFldOnDemand', null),
 ('ESCALATION', 'PLUSPRESPPLAN', 'UPPER', 10, 1, null, null),
 ('PLUSPRESPDUP', 'NEWDUPSANUM', 'UPPER', 10, 0, 'psdi.plusp.app.plusprespplan.PlusPFldRespPlanNewDupSanum', null),
 ('PLUSPRPSTATUSDUMMY', 'MEMO', 'ALN', 254, 0, null, null),
 ('PLUSPRPSTATUSDUMMY', 'RESPONSEPLAN', 'UPPER', 10, 0, null, null),
 ('PLUSPRPCHANGESTATUS', 'STATUS', 'UPPER', 20, 0, null, null),
 ('PLUSPRPCHANGESTATUS', 'MEMO', 'ALN', 254, 0, null, null), ('PLUSPRPCHANGESTATUS', 'CHANGEDATE', 'DATETIME', 0, 0, null, null),
 ('TICKET', 'RESPONSEPLAN', 'UPPER', 10, 1, null, null),
 ('WORKORDER', 'PLUSPRESPONSEPLAN', 'UPPER', 10, 1, null, null);
merge into maxattribute (objectname, attributename, classname) key (objectname, attributename) values
 ('SLACOMMITMENTS', 'TYPE', 'psdi.plusp.app.sla.PlusPFldSLACommitmentsType'),
 ('ESCREFPOINT', 'EVENTATTRIBUTE', 'psdi.plusp.app.escalation.PlusPFldEscalationEventAttr'),
 ('ESCREFPOINT', 'ACTION', 'psdi.plusp.app.plusprespplan.PlusPFldEscalationAction'),
 ('ESCNOTIFICATION', 'TEMPLATEID', 'psdi.plusp.app.pluspserviceagree.PlusPFldEscNotificatTemplId'),
 ('ESCNOTIFICATION', 'ROLE', 'psdi.plusp.app.pluspserviceagree.PlusPFldEscNotificationRole'),
 ('ACTIONGROUP', 'MEMBER', 'psdi.plusp.app.pluspserviceagree.PlusPFldActionGroupMember');
merge into maxrelationship (name, parent, child, whereclause) key (parent, name) values
 ('PLUSPAPPLASSET', 'SLA', 'PLUSPAPPLASSET', 'ownertable = ''SLA'' and ownerid = :sanum'),
 ('PLUSPAPPLLOC', 'SLA', 'PLUSPAPPLLOC', 'ownertable = ''SLA'' and ownerid = :sanum'),
 ('PLUSPAPPLSERV', 'SLA', 'PLUSPAPPLSERV', 'ownertable = ''SLA'' and ownerid = :sanum'),
 ('PLUSPAPPLCI', 'SLA', 'PLUSPAPPLCI', 'ownertable = ''SLA'' and ownerid = :sanum'),
 ('PLUSPAPPLCOND', 'SLA', 'PLUSPAPPLCOND', 'ownertable = ''SLA'' and ownerid = :sanum'),
 ('PLUSPAPPLASSET', 'PLUSPRESPPLAN', 'PLUSPAPPLASSET', 'ownertable = ''PLUSPRESPPLAN'' and ownerid = :sanum'),
 ('PLUSPAPPLLOC', 'PLUSPRESPPLAN', 'PLUSPAPPLLOC', 'ownertable = ''PLUSPRESPPLAN'' and ownerid = :sanum'),
 ('PLUSPAPPLSERV', 'PLUSPRESPPLAN', 'PLUSPAPPLSERV', 'ownertable = ''PLUSPRESPPLAN'' and ownerid = :sanum'),
 ('PLUSPAPPLCI', 'PLUSPRESPPLAN', 'PLUSPAPPLCI', 'ownertable = ''PLUSPRESPPLAN'' and ownerid = :sanum'),
 ('PLUSPAPPLCOND', 'PLUSPRESPPLAN', 'PLUSPAPPLCOND', 'ownertable = ''PLUSPRESPPLAN'' and ownerid = :sanum'),
 ('PLUSPAPPLFLD', 'PLUSPAPPLCOND', 'PLUSPAPPLFLD', 'descriptivename = :descriptivename'),
 ('APPLIESASSET', 'PLUSPAPPLASSET', 'ASSET', 'assetnum = :assetnum and siteid = :siteid'),
 ('ASSETCHILDREN', 'ASSET', 'ASSET', 'parent = :assetnum and siteid = :siteid'),
 ('SLACOMMITMENTS', 'SLA', 'SLACOMMITMENTS', 'slanum = :sanum'),
 ('SLAASSETLOC', 'SLA', 'SLAASSETLOC', 'slanum = :sanum'),
 ('SLAKPI', 'SLA', 'SLAKPI', 'slanum = :sanum'),
 ('SLACONTRACT', 'SLA', 'SLACONTRACT', 'slanum = :sanum'),
 ('RELATEDSLA', 'SLA', 'RELATEDSLA', 'parentslanum = :sanum'),
 ('SLARECORDS', 'SLA', 'SLARECORDS', 'slanum = :sanum'),
 ('SLA', 'SLARECORDS', 'SLA', 'sanum = :slanum'),
 ('ESCALATION', 'SLA', 'ESCALATION', 'escalation = :escalation'),
 ('ESCALATION', 'PLUSPRESPPLAN', 'ESCALATION', 'escalation = :escalation'),
 ('RPESCNOTIFICATION', 'PLUSPRESPPLAN', 'ESCNOTIFICATION', 'escalation = :escalation'),
 ('PLUSPRPRECORDS', 'PLUSPRESPPLAN', 'PLUSPRPRECORDS', 'responseplan = :sanum'),
 ('APPLYTKTEMPLATE', 'PLUSPRESPPLAN', 'TKTEMPLATE', 'templateid = :applytktemplate'),
 ('APPLYJOBPLAN', 'PLUSPRESPPLAN', 'JOBPLAN', 'jpnum = :applyjobplan'),
 ('PLUSPRESPDUP', 'PLUSPRESPPLAN', 'PLUSPRESPDUP', null),
 ('PLUSPRPSTATUSDUMMY', 'PLUSPRESPPLAN', 'PLUSPRPSTATUSDUMMY', null),
 ('PLUSPRPRECORDS', 'TICKET', 'PLUSPRPRECORDS', 'ownertable = ''TICKET'' and ownerid = :ticketuid'),
 ('PLUSPRPRECORDS', 'WORKORDER', 'PLUSPRPRECORDS', 'ownertable = ''WORKORDER'' and ownerid = :workorderid');
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values
 ('PLUSPSLACALC', 'SYNONYM', 'ALN', 20), ('SLASTATUS', 'SYNONYM', 'UPPER', 20),
 ('PLUSPRPSTATUS', 'SYNONYM', 'UPPER', 20),
 ('EVALTYPE', 'SYNONYM', 'UPPER', 20);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('PLUSPSLACALC', 'Asset Calendar', 'Asset Calendar', 'Asset calendar', 1),
 ('PLUSPSLACALC', 'Location Calendar', 'Location Calendar', 'Location calendar', 1),
 ('PLUSPSLACALC', 'Person Calendar', 'Person Calendar', 'Person calendar', 1),
 ('PLUSPSLACALC', 'Ticket WO Calendar', 'Ticket WO Calendar', 'Ticket or work order calendar', 1),
 ('SLASTATUS', 'DRAFT', 'DRAFT', 'Draft', 1),
 ('SLASTATUS', 'ACTIVE', 'ACTIVE', 'Active', 1),
 ('SLASTATUS', 'INACTIVE', 'INACTIVE', 'Inactive', 1),
 ('PLUSPRPSTATUS', 'DRAFT', 'DRAFT', 'Draft', 1),
 ('PLUSPRPSTATUS', 'ACTIVE', 'ACTIVE', 'Active', 1),
 ('PLUSPRPSTATUS', 'INACTIVE', 'INACTIVE', 'Inactive', 1),
 ('EVALTYPE', 'EQUALS', 'EQUALS', 'Equals', 1),
 ('EVALTYPE', 'NOTEQUALS', 'NOTEQUALS', 'Not equal', 1),
 ('EVALTYPE', 'GREATER', 'GREATER', 'Greater', 1),
 ('EVALTYPE', 'GREATEROREQUAL', 'GREATEROREQUAL', 'Greater or equal', 1),
 ('EVALTYPE', 'LESS', 'LESS', 'Less', 1),
 ('EVALTYPE', 'LESSOREQUAL', 'LESSOREQUAL', 'Less or equal', 1),
 ('EVALTYPE', 'ISNULL', 'ISNULL', 'Is null', 1),
 ('EVALTYPE', 'ISNOTNULL', 'ISNOTNULL', 'Is not null', 1),
 ('EVALTYPE', 'LIKE', 'LIKE', 'Like', 1),
 ('EVALTYPE', 'NOTLIKE', 'NOTLIKE', 'Not like', 1);
merge into maxapps (app, description, maintbname) key (app) values ('PLUSPRESP', 'Response Plans', 'PLUSPRESPPLAN');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('PLUSPRESP', 'pluspresp', 'psdi.plusp.webclient.beans.pluspresp.PlusPResponsePlanAppBean', null, null),
 ('PLUSPRESP', 'pluspapplcond', 'psdi.plusp.webclient.beans.pluspresp.PlusPRespPlanConditionsBean', null, 'PLUSPAPPLCOND'),
 ('PLUSPRESP', 'pluspdupresp', 'psdi.plusp.webclient.beans.pluspresp.PlusPDupRespPlanBean', null, 'PLUSPRESPDUP'),
 ('PLUSPRESP', 'pluspescnotif', 'psdi.plusp.webclient.beans.pluspresp.PlusPResponsePlanDataBean', null, 'RPESCNOTIFICATION'),
 ('ESCALATION', 'escalation', 'psdi.plusp.webclient.beans.pluspesc.PlusPEscalationAppBean', null, null),
 ('SLA', 'sla', 'psdi.plusp.webclient.beans.sla.PlusPSLAAppBean', null, null),
 ('SLA', 'assetlist', null, 'ASSET', null),
 ('SLA', 'selectassets', 'psdi.plusp.webclient.beans.pluspagree.PlusPSelectAssetsBean', 'ASSET', null),
 ('SLA', 'pluspapplcond', 'psdi.plusp.webclient.beans.pluspagree.PlusPApplyConditionsBean', null, 'PLUSPAPPLCOND');
merge into maxvars (varname, varvalue, orgid, siteid) key (varname) values
 ('SLA_HOLD', '0', null, null),
 ('APPLYSINGLESLA', '0', null, null),
 ('USESLARANKING', '0', null, null);
merge into maxvartype (varname, type, defaultvalue) key (varname) values
 ('SLA_HOLD', 'SYSTEM', '0'),
 ('APPLYSINGLESLA', 'ORG', '0'),
 ('USESLARANKING', 'ORG', '0');
merge into condition (conditionnum, description, type, classname) key (conditionnum) values
 ('BMXAQ1002', 'Enables the response plan to continue to be applied', 'CLASS', 'psdi.plusp.app.plusprespplan.PlusPConditionRPSolutionContinue'),
 ('BMXAQ1003', 'Enables the response plan to continue to be applied', 'CLASS', 'psdi.plusp.app.plusprespplan.PlusPConditionRPCrewContinue'),
 ('BMXAQ1004', 'Enables the response plan to continue to be applied', 'CLASS', 'psdi.plusp.app.plusprespplan.PlusPConditionRPLeadContinue'),
 ('BMXAQ1005', 'Enables the response plan to continue to be applied', 'CLASS', 'psdi.plusp.app.plusprespplan.PlusPConditionRPOwnerContinue'),
 ('BMXAQ1006', 'Enables the response plan to continue to be applied', 'CLASS', 'psdi.plusp.app.plusprespplan.PlusPConditionRPOwnerGroupContinue'),
 ('BMXAQ1007', 'Enables the response plan to continue to be applied', 'CLASS', 'psdi.plusp.app.plusprespplan.PlusPConditionRPPersonGroupContinue'),
 ('BMXAQ1008', 'Enables the response plan to continue to be applied', 'CLASS', 'psdi.plusp.app.plusprespplan.PlusPConditionRPSupervisorContinue'),
 ('BMXAQ1009', 'Enables the response plan to continue to be applied', 'CLASS', 'psdi.plusp.app.plusprespplan.PlusPConditionRPVendorContinue');
update autokey set seed = 1010 where autokeyname = 'CONDITIONNUM';

-- a customer is associated with a record once
update maxattribute set primarykeycolseq = 1 where objectname = 'PLUSPCUSTASSOC' and attributename = 'OWNERTABLE';
update maxattribute set primarykeycolseq = 2 where objectname = 'PLUSPCUSTASSOC' and attributename = 'OWNERID';
update maxattribute set primarykeycolseq = 3 where objectname = 'PLUSPCUSTASSOC' and attributename = 'CUSTOMER';
-- a customer is keyed by its number (the content compare's key); the other tables by the unique indexes that
-- V7110_184, V7110_217 and V7110_226 give them: their business key, else their id alone
update maxattribute set primarykeycolseq = 1 where objectname = 'PLUSPCUSTOMER' and attributename = 'CUSTOMER';
merge into maxattribute (objectname, attributename, primarykeycolseq) key (objectname, attributename) values
 ('PLUSPAGREEMENT', 'ORGID', 1), ('PLUSPAGREEMENT', 'AGREEMENT', 2), ('PLUSPAGREEMENT', 'REVISIONNUM', 3),
 ('PLUSPAGREETERMS', 'ORGID', 1), ('PLUSPAGREETERMS', 'AGREEMENT', 2), ('PLUSPAGREETERMS', 'REVISIONNUM', 3), ('PLUSPAGREETERMS', 'TERMID', 4),
 ('PLUSPBILLBATCH', 'ORGID', 1), ('PLUSPBILLBATCH', 'BILLBATCHNUM', 2),
 ('PLUSPBILLLINE', 'ORGID', 1), ('PLUSPBILLLINE', 'BILLBATCHNUM', 2), ('PLUSPBILLLINE', 'LINENUM', 3),
 ('PLUSPCUSTCONTACT', 'CUSTOMER', 1), ('PLUSPCUSTCONTACT', 'PERSONID', 2), ('PLUSPCUSTCONTACT', 'TYPE', 3),
 ('PLUSPCUSTRP', 'CUSTOMER', 1), ('PLUSPCUSTRP', 'RESPONSEPLAN', 2), ('PLUSPCUSTSLA', 'CUSTOMER', 1), ('PLUSPCUSTSLA', 'SLANUM', 2),
 ('PLUSPSALESORDER', 'SITEID', 1), ('PLUSPSALESORDER', 'SALESORDERNUM', 2),
 ('PLUSPSOOWNERHIST', 'SITEID', 1), ('PLUSPSOOWNERHIST', 'SALESORDERNUM', 2), ('PLUSPSOOWNERHIST', 'OWNDATE', 3),
 ('PLUSPSERVADDR', 'ORGID', 1), ('PLUSPSERVADDR', 'ADDRESSCODE', 2), ('PLUSPSERVAGREE', 'SANUM', 1),
 ('PLUSPGBTRANS', 'SITEID', 1), ('PLUSPGBTRANS', 'WONUM', 2), ('PLUSPGBTRANS', 'PLUSPGBTRANSID', 3),
 ('PLUSPWPGENBILL', 'SITEID', 1), ('PLUSPWPGENBILL', 'WONUM', 2), ('PLUSPWPGENBILL', 'PLUSPWPGENBILLID', 3),
 ('PLUSPSOPRICETOTALS', 'SITEID', 1), ('PLUSPSOPRICETOTALS', 'SALESORDERNUM', 2), ('PLUSPTKPRICETOTALS', 'CLASS', 1),
 ('PLUSPTKPRICETOTALS', 'TICKETID', 2), ('PLUSPWOPRICETOTALS', 'SITEID', 1), ('PLUSPWOPRICETOTALS', 'WONUM', 2),
 ('PLUSPCUSTOBJECT', 'OBJECTNAME', 1), ('PLUSPCUSTAUTH', 'GROUPNAME', 1), ('PLUSPCUSTAUTH', 'CUSTOMER', 2);
update maxattribute set primarykeycolseq = 1 where attributename = objectname || 'ID' and objectname in ('PLUSPAPPLASSET',
 'PLUSPAPPLCOND', 'PLUSPAPPLFLD', 'PLUSPAPPLLOC', 'PLUSPAPPLSERV', 'PLUSPAGMTSTATUS', 'PLUSPBATCHSTHIST', 'PLUSPCUSTOMERLOG',
 'PLUSPCUSTSTATUS', 'PLUSPLINESTHIST', 'PLUSPPSASSETMGT', 'PLUSPPSASSETPERF', 'PLUSPPSASSETUSE', 'PLUSPPSCRAFTMU', 'PLUSPPSMATMU',
 'PLUSPPSSERVMU', 'PLUSPPSTOOLSMU', 'PLUSPSOSTATUS', 'PLUSPRPRECORDS');
update maxattribute set primarykeycolseq = 1 where objectname = 'PLUSPPERSONCUST' and attributename = 'PERSONID';
update maxattribute set primarykeycolseq = 2 where objectname = 'PLUSPPERSONCUST' and attributename = 'CUSTOMER';
-- the project's receipt input set (issue 7)
merge into maxobject (objectname, classname, persistent) key (objectname) values
 ('RECEIPTINPUT', 'psdi.plusp.app.po.virtual.PlusPReceiptInputSet', 0);
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname) key (objectname, attributename) values
 ('WORKORDER', 'PLUSPSTADDRDIRPRFX', 'UPPER', 12, 1, 'psdi.plusp.app.workorder.PlusPFldWOStAddrDirPrfx'),
 ('WORKORDER', 'PLUSPSTADDRDIRSFX', 'UPPER', 12, 1, 'psdi.plusp.app.workorder.PlusPFldWOStAddrDirSfx');
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent, domainid) key (objectname, attributename) values
 ('WORKORDER', 'PLUSPQUOTEDPRICE', 'AMOUNT', 0, 2, 1, null), ('WORKORDER', 'PLUSPQUOTETYPE', 'UPPER', 10, 0, 1, 'PLUSPQUOTETYPE'),
 ('PLUSPGBTRANS', 'CUSTOMER', 'UPPER', 8, 0, 1, null), ('PLUSPGBTRANS', 'CUSTCURCODE', 'UPPER', 8, 0, 1, null),
 ('WORKORDER', 'PLUSPRESPONSEPLAN', 'UPPER', 10, 0, 1, null),
 ('TICKET', 'PLUSPQUOTEDPRICE', 'AMOUNT', 0, 2, 1, null), ('TICKET', 'PLUSPQUOTETYPE', 'UPPER', 10, 0, 1, 'PLUSPQUOTETYPE'),
 ('TICKET', 'PLUSPPOREQ', 'YORN', 1, 0, 1, null), ('TICKET', 'PLUSPMAXPRICE', 'AMOUNT', 0, 2, 1, null),
 ('WORKORDER', 'PLUSPPSFILTER', 'UPPER', 10, 0, 0, null), ('TICKET', 'PLUSPPSFILTER', 'UPPER', 10, 0, 0, null);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('WORKORDER', 'PLUSPSHOWACTUALFEECHARGE', 'PLUSPGBTRANS', 'wonum = :wonum and siteid = :siteid'),
 ('WORKORDER', 'PLUSPSHOWALLPLANFEECHARGE', 'PLUSPWPGENBILL', 'wonum = :wonum and siteid = :siteid');
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values ('PLUSPGBCALC', 'SYNONYM', 'UPPER', 20);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('PLUSPGBCALC', 'ENTERED', 'ENTERED', 'Entered', 1), ('PLUSPGBCALC', 'FIXED', 'FIXED', 'Fixed', 1),
 ('PLUSPGBCALC', 'USAGE', 'USAGE', 'Usage', 1), ('PLUSPGBTRANSTYPE', 'QUOTE', 'QUOTE', 'Quote', 1);
merge into maxapps (app, description, maintbname) key (app) values ('WOTRACK', 'Work orders', 'WORKORDER');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('WOTRACK', 'pluspapplier', 'psdi.plusp.webclient.beans.common.PlusPApplier', null, null);
merge into maxapps (app, description, maintbname) key (app) values ('SR', 'Service requests', 'SR');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('SR', 'pluspmodifyps', 'psdi.plusp.webclient.beans.common.PlusPTicketModifyPSBean', null, 'PLUSPPRICESCHED');
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('TICKET', 'PLUSPPRICESCHED', 'PLUSPPRICESCHED',
  'agreement = :pluspagreement and revisionnum = :plusprevnum and priceschedule = :plusppricesched and orgid = :orgid'),
 ('TICKET', 'PLUSPSHOWACTUALFEECHARGE', 'PLUSPGBTRANS', 'ticketid = :ticketid and ticketclass = :class'),
 ('TICKET', 'LABTRANS', 'LABTRANS', 'ticketid = :ticketid and ticketclass = :class and siteid = :siteid');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship, parentcontrol) key (app, controlid) values
 ('WOTRACK', 'pluspselectps', null, null, null, null),
 ('WOTRACK', 'pluspselectpslookup', 'psdi.plusp.webclient.beans.common.PlusPSelectPriceSchedBean', 'PLUSPPRICESCHED', null, 'pluspselectps');

-- an agreement's object name and status, and those of the SLAs and response plans on its table
merge into maxattribute (objectname, attributename, classname) key (objectname, attributename) values
 ('PLUSPSERVAGREE', 'OBJECTNAME', 'psdi.plusp.app.pluspserviceagree.PlusPFldObjectName'),
 ('PLUSPSERVAGREE', 'STATUS', 'psdi.plusp.app.pluspserviceagree.PlusPFldStatus');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('PLUSPSERVAGREE', 'EXPOBJECT', 'UPPER', 30, 1);
merge into maxobject (objectname, mainobject) key (objectname) values ('PLUSPSALESORDER', 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('SLA', 'SLAASSETLOCASSET', 'SLAASSETLOC', 'slanum = :sanum and assetnum is not null'),
 ('SLA', 'SLAASSETLOCLOCATION', 'SLAASSETLOC', 'slanum = :sanum and location is not null and assetnum is null'),
 ('SLA', 'SLAASSETLOCTYPE', 'SLAASSETLOC', 'slanum = :sanum and assettype is not null');
-- Issue 8 (continued): the line status dialog
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname, domainid) key (objectname, attributename) values
 ('PLUSPLINESTATUS', 'STATUS', 'UPPER', 20, 0, 'psdi.plusp.app.pluspbill.virtual.PlusPFldLineStatusStatus', 'PLUSPBILLLINEST'),
 ('PLUSPLINESTATUS', 'CURSTATUS', 'UPPER', 20, 0, null, null),
 ('PLUSPLINESTATUS', 'ASOFDATE', 'DATETIME', 0, 0, null, null),
 ('PLUSPLINESTATUS', 'MEMO', 'ALN', 254, 0, null, null),
 ('PLUSPLINESTATUS', 'BILLBATCHNUM', 'UPPER', 10, 0, null, null),
 ('PLUSPLINESTATUS', 'LINENUM', 'INTEGER', 0, 0, null, null),
 ('PLUSPLINESTATUS', 'ORGID', 'UPPER', 8, 0, null, null),
 ('PLUSPLINESTATUS', 'DESCRIPTION', 'ALN', 100, 0, null, null),
 ('PLUSPLINESTATUS', 'DESCRIPTION_LONGDESCRIPTION', 'ALN', 4000, 0, null, null);
merge into maxapps (app, description, maintbname) key (app) values ('PLUSPBILL', 'Bill batches', 'PLUSPBILLBATCH'),
 ('PLUSPPBILL', 'Pre-bill review', 'PLUSPPREBILLB');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('PLUSPBILL', 'pluspbill', 'psdi.plusp.webclient.beans.pluspbill.PlusPBillAppBean', null, null),
 ('PLUSPPBILL', 'plusppbill', 'psdi.plusp.webclient.beans.pluspbill.PlusPPreBillAppBean', null, null),
 ('PLUSPBILL', 'billlines', 'psdi.plusp.webclient.beans.pluspbill.PlusPLineTableBean', null, 'PLUSPBILLBATCH_BILLLINE');
merge into maxobject (objectname, classname, persistent) key (objectname) values
 ('PLUSPBILLPRICE', 'psdi.plusp.app.pluspbill.virtual.PlusPBillPriceSet', 0);
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname, domainid) key (objectname, attributename) values
 ('PLUSPBILLPRICE', 'TRANSACTION', 'ALN', 50, 0, null, null),
 ('PLUSPBILLPRICE', 'BILLPRICE', 'AMOUNT', 10, 0, null, null),
 ('PLUSPBILLPRICE', 'LINECOST', 'AMOUNT', 10, 0, null, null);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('PLUSPBILLLINE', 'PLUSPBILLLINE_BILLPRICE', 'PLUSPBILLPRICE', null),
 ('PLUSPBILLBATCH', 'PLUSPBILLBATCH_BILLPRICE', 'PLUSPBILLPRICE', null),
 ('PLUSPBILLLINE', 'PLUSPBILLLINE_LABTRANS', 'LABTRANS', '( (ticketid = :ticketid and ticketclass = :ticketclass) or (siteid=:siteid and (refwo = :refwo or refwo in (select wonum from workorder where siteid=:siteid and parent = :refwo and istask = :yes) ) ) ) and genapprservreceipt=:yes'),
 ('PLUSPBILLLINE', 'PLUSPBILLLINE_MATUSETRANS', 'MATUSETRANS', 'siteid=:siteid and (refwo = :refwo or (refwo in (select wonum from workorder where siteid=:siteid and parent = :refwo and istask=:yes)))'),
 ('PLUSPBILLLINE', 'PLUSPBILLLINE_SERVRECTRANS', 'SERVRECTRANS', 'siteid=:siteid and (refwo = :refwo or (refwo in (select wonum from workorder where siteid=:siteid and parent = :refwo and istask=:yes)))'),
 ('PLUSPBILLLINE', 'PLUSPBILLLINE_TOOLTRANS', 'TOOLTRANS', 'siteid=:siteid and (refwo = :refwo or (refwo in (select wonum from workorder where siteid=:siteid and parent = :refwo and istask=:yes)))');
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values ('PLUSPGBCALC', 'SYNONYM', 'UPPER', 20);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('PLUSPGBCALC', 'ENTERED', 'ENTERED', 'Entered', 1), ('PLUSPGBCALC', 'COUNT', 'COUNT', 'Count', 1),
 ('PLUSPGBCALC', 'KPI', 'KPI', 'KPI', 1), ('PLUSPGBCALC', 'USAGE', 'USAGE', 'Usage', 1),
 ('PLUSPGBCALC', 'FIXED', 'FIXED', 'Fixed', 1);
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent, classname, domainid) key (objectname, attributename) values
 ('PLUSPGBTRANS', 'CALCULATION', 'UPPER', 20, 0, 1, 'psdi.plusp.app.pluspbill.PlusPFldGBTransCalculation', 'PLUSPGBCALC'),
 ('PLUSPGBTRANS', 'CLASSSTRUCTUREID', 'UPPER', 20, 0, 1, null, null),
 ('PLUSPGBTRANS', 'CLASSCOUNT', 'DECIMAL', 10, 2, 1, 'psdi.plusp.app.pluspbill.PlusPFldGBTransClassCount', null),
 ('PLUSPGBTRANS', 'CLASSCOUNTTOT', 'DECIMAL', 10, 2, 1, 'psdi.plusp.app.pluspbill.PlusPFldGBTransClassCountTot', null),
 ('PLUSPGBTRANS', 'KPINAME', 'UPPER', 10, 0, 1, null, null),
 ('PLUSPGBTRANS', 'KPIMEASUREMENT', 'DECIMAL', 10, 2, 1, null, null),
 ('PLUSPGBTRANS', 'METERNAME', 'UPPER', 10, 0, 1, null, null),
 ('PLUSPGBTRANS', 'METERREADING', 'DECIMAL', 10, 2, 1, null, null),
 ('PLUSPGBTRANS', 'METERREADINGTOT', 'DECIMAL', 10, 2, 1, null, null),
 ('PLUSPGBTRANS', 'UPDATEDBY', 'UPPER', 30, 0, 1, null, null),
 ('PLUSPGBTRANS', 'CUSTOMER', 'UPPER', 8, 0, 1, null, null),
 ('PLUSPGBTRANS', 'CUSTCURCODE', 'UPPER', 8, 0, 1, null, null),
 ('PLUSPGBTRANS', 'UPDATEDATE', 'DATETIME', 0, 0, 1, null, null),
 ('PLUSPPSASSETMGT', 'UNITPRICE', 'AMOUNT', 10, 2, 1, null, null),
 ('PLUSPSALESORDER', 'STADDRNUMBER', 'ALN', 10, 0, 1, null, null),
 ('PLUSPSALESORDER', 'STADDRDIRPRFX', 'ALN', 10, 0, 1, null, null),
 ('PLUSPSALESORDER', 'STADDRSTREET', 'ALN', 50, 0, 1, null, null),
 ('PLUSPSALESORDER', 'STADDRSTTYPE', 'ALN', 10, 0, 1, null, null),
 ('PLUSPSALESORDER', 'STADDRDIRSFX', 'ALN', 10, 0, 1, null, null),
 ('PLUSPSALESORDER', 'STADDRUNITNUM', 'ALN', 10, 0, 1, null, null),
 ('PLUSPSALESORDER', 'STREETADDRESS', 'ALN', 100, 0, 1, null, null),
 ('PLUSPAGREEMENT', 'SHOWCOST', 'YORN', 1, 0, 1, null, null);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('PLUSPSALESORDER', 'PLUSPPRICESCHED', 'PLUSPPRICESCHED', 'agreement = :agreement and revisionnum = :revnum and priceschedule = :pricesched and orgid = :orgid'),
 ('PLUSPGBTRANS', 'CLASSSTRUCTURE', 'CLASSSTRUCTURE', 'classstructureid = :classstructureid'),
 ('PLUSPBILLBATCH', 'PLUSPBILLBATCH_AGREEAPPRREV', 'PLUSPAGREEMENT', 'agreement = :agreement and revisionnum = :revisionnum and orgid = :orgid');
merge into maxapps (app, description, maintbname) key (app) values ('PLUSPSO', 'Sales orders', 'PLUSPSALESORDER');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('PLUSPSO', 'pluspso', 'psdi.plusp.webclient.beans.pluspso.PlusPSalesOrderAppBean', null, null),
 ('PLUSPSO', 'fees', 'psdi.plusp.webclient.beans.pluspso.PlusPFeesChargesBean', null, 'PLUSPGBTRANS');

-- the sales order's attributes that applying a response plan reads
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('PLUSPSALESORDER', 'CLASSSTRUCTUREID', 'UPPER', 20, 1), ('PLUSPSALESORDER', 'RESPONSEPLAN', 'UPPER', 10, 1),
 ('PLUSPSALESORDER', 'ASSETNUM', 'UPPER', 12, 1), ('PLUSPSALESORDER', 'LOCATION', 'UPPER', 12, 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('PLUSPSALESORDER', 'PLUSPRPRECORDS', 'PLUSPRPRECORDS', 'ownertable = ''PLUSPSALESORDER'' and ownerid = :pluspsalesorderid'),
 ('PLUSPSALESORDER', 'ASSET', 'ASSET', 'assetnum = :assetnum and siteid = :siteid');

-- the SLA app's select-locations dialog and its applies-to locations table
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('SLA', 'results_showlist_appliestolocation', null, null, 'PLUSPAPPLLOC'),
 ('SLA', 'selectlocations', 'psdi.plusp.webclient.beans.pluspagree.PlusPSelectLocationsBean', 'LOCATIONS', null);

-- the response plan fields of tickets and work orders cross over the plan's assignments; the class conditions
-- (BMXAQ1002 to 1009) copy them, as V7120_04 points each source field at its condition
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values
 ('PLUSPRP2TKT', 'CROSSOVER', 'UPPER', 10), ('PLUSPRP2WO', 'CROSSOVER', 'UPPER', 10);
merge into maxtabledomain (domainid, objectname, validtnwhereclause) key (domainid) values
 ('PLUSPRP2TKT', 'PLUSPRESPPLAN', 'sanum = :responseplan'), ('PLUSPRP2WO', 'PLUSPRESPPLAN', 'sanum = :pluspresponseplan');
merge into crossoverdomain (domainid, sourcefield, destfield, sourcecondition, crossoverdomainid) key (domainid, sourcefield) values
 ('PLUSPRP2TKT', 'APPLYSOLUTION', 'SOLUTION', 'BMXAQ1002', 1), ('PLUSPRP2TKT', 'ASSIGNOWNER', 'OWNER', 'BMXAQ1005', 2),
 ('PLUSPRP2TKT', 'ASSIGNOWNERGROUP', 'OWNERGROUP', 'BMXAQ1006', 3), ('PLUSPRP2TKT', 'ASSIGNVENDOR', 'VENDOR', 'BMXAQ1009', 4),
 ('PLUSPRP2WO', 'ASSIGNOWNER', 'OWNER', 'BMXAQ1005', 5), ('PLUSPRP2WO', 'ASSIGNOWNERGROUP', 'OWNERGROUP', 'BMXAQ1006', 6),
 ('PLUSPRP2WO', 'ASSIGNVENDOR', 'VENDOR', 'BMXAQ1009', 7), ('PLUSPRP2WO', 'ASSIGNCREWID', 'CREWID', 'BMXAQ1003', 8),
 ('PLUSPRP2WO', 'ASSIGNLEAD', 'LEAD', 'BMXAQ1004', 9), ('PLUSPRP2WO', 'ASSIGNPERSONGROUP', 'PERSONGROUP', 'BMXAQ1007', 10),
 ('PLUSPRP2WO', 'ASSIGNSUPERVISOR', 'SUPERVISOR', 'BMXAQ1008', 11);
merge into maxattribute (objectname, attributename, domainid) key (objectname, attributename) values
 ('TICKET', 'RESPONSEPLAN', 'PLUSPRP2TKT'), ('WORKORDER', 'PLUSPRESPONSEPLAN', 'PLUSPRP2WO');

-- fees and charges priced by KPI and usage: the tiers' prices, the inputs' field classes, the line's KPI, parent and child
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent, classname, domainid) key (objectname, attributename) values
 ('PLUSPPSASSETPERF', 'TARGETPRICE', 'AMOUNT', 10, 2, 1, null, null),
 ('PLUSPPSASSETPERF', 'CAUTIONPRICE', 'AMOUNT', 10, 2, 1, null, null),
 ('PLUSPPSASSETPERF', 'ALERTPRICE', 'AMOUNT', 10, 2, 1, null, null),
 ('PLUSPPSASSETUSE', 'METERNAME', 'UPPER', 10, 0, 1, null, null),
 ('PLUSPPSASSETUSE', 'UNITPRICE', 'AMOUNT', 10, 2, 1, null, null),
 ('PLUSPGBTRANS', 'KPINAME', 'UPPER', 10, 0, 1, 'psdi.plusp.app.pluspbill.PlusPFldGBTransKPIName', null),
 ('PLUSPGBTRANS', 'KPIMEASUREMENT', 'DECIMAL', 10, 2, 1, 'psdi.plusp.app.pluspbill.PlusPFldGBTransKPIMeasurement', null),
 ('PLUSPGBTRANS', 'METERNAME', 'UPPER', 10, 0, 1, 'psdi.plusp.app.pluspbill.PlusPFldGBTransMeterName', null),
 ('PLUSPGBTRANS', 'METERREADING', 'DECIMAL', 10, 2, 1, 'psdi.plusp.app.pluspbill.PlusPFldGBTransMeterReading', null),
 ('PLUSPGBTRANS', 'METERREADINGTOT', 'DECIMAL', 10, 2, 1, 'psdi.plusp.app.pluspbill.PlusPFldGBTransMeterReadingTot', null);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('PLUSPGBTRANS', 'KPIMAIN', 'KPIMAIN', 'kpiname = :kpiname'),
 ('PLUSPGBTRANS', 'PLUSPGBTRANSPARENT', 'PLUSPGBTRANS', 'pluspgbtransid = :parentgbtransid'),
 ('PLUSPGBTRANS', 'PLUSPGBTRANSCHILD', 'PLUSPGBTRANS', 'parentgbtransid = :pluspgbtransid');

-- Issue 8: the sales order app's status dialog, owner and owner group tables and price schedule table; the
-- price schedule fields that applying a schedule fills and the schedule filter the select action sets
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('PLUSPSOSTATUSV', 'psdi.plusp.app.pluspso.virtual.PlusPSOStatusVSet', 0, null);
merge into maxattribute (objectname, attributename, maxtype, length, persistent, domainid) key (objectname, attributename) values
 ('PLUSPSOSTATUSV', 'STATUS', 'UPPER', 20, 0, 'PLUSPSOSTATUS'), ('PLUSPSOSTATUSV', 'ASOFDATE', 'DATETIME', 0, 0, null),
 ('PLUSPSOSTATUSV', 'CHANGEDATE', 'DATETIME', 0, 0, null), ('PLUSPSOSTATUSV', 'MEMO', 'ALN', 254, 0, null),
 ('PLUSPSOSTATUSV', 'SALESORDERNUM', 'UPPER', 10, 0, null), ('PLUSPSOSTATUSV', 'ORGID', 'UPPER', 8, 0, null),
 ('PLUSPSOSTATUSV', 'SITEID', 'UPPER', 8, 0, null), ('PLUSPSOSTATUSV', 'GLACCOUNT', 'GL', 20, 0, null),
 ('PLUSPSALESORDER', 'PSFILTER', 'UPPER', 10, 0, null), ('PLUSPSALESORDER', 'MAXPRICE', 'AMOUNT', 10, 1, null),
 ('PLUSPSALESORDER', 'POREQ', 'YORN', 1, 1, null);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('PLUSPSALESORDER', 'PLUSPSOSTATUSV', 'PLUSPSOSTATUSV', '1=1');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('PLUSPSO', 'status', 'psdi.webclient.beans.common.ChangeStatusBean', null, 'PLUSPSOSTATUSV'),
 ('PLUSPSO', 'owner', 'psdi.plusp.webclient.beans.pluspso.PlusPOwnerBean', 'PERSON', null),
 ('PLUSPSO', 'ownergroup', 'psdi.plusp.webclient.beans.pluspso.PlusPOwnerGroupBean', 'PERSONGROUP', null),
 ('PLUSPSO', 'modifyps', 'psdi.plusp.webclient.beans.pluspso.PlusPModifyPSBean', null, 'PLUSPPRICESCHED');

-- quotes on a work order (the quote dialog's fields on its QUOTE row) and the work order's non-persistent totals
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent, classname, domainid) key (objectname, attributename) values
 ('PLUSPGBTRANS', 'QUOTETYPE', 'UPPER', 10, 0, 1, 'psdi.plusp.app.pluspbill.PlusPFldGBTransQuoteType', 'PLUSPQUOTETYPE'),
 ('PLUSPGBTRANS', 'QUOTEDPRICE', 'AMOUNT', 10, 2, 1, 'psdi.plusp.app.pluspbill.PlusPFldGBTransQuotedPrice', null),
 ('PLUSPGBTRANS', 'ORIGQUOTETYPE', 'UPPER', 10, 0, 1, null, null),
 ('PLUSPGBTRANS', 'ORIGQUOTEDPRICE', 'AMOUNT', 10, 2, 1, null, null),
 ('PLUSPGBTRANS', 'ORIGQUOTEBY', 'UPPER', 30, 0, 1, null, null),
 ('PLUSPGBTRANS', 'ORIGQUOTEDATE', 'DATETIME', 0, 0, 1, null, null),
 ('WORKORDER', 'PLUSPORIGQTYPE', 'UPPER', 10, 0, 1, null, null),
 ('WORKORDER', 'PLUSPORIGQPRICE', 'AMOUNT', 10, 2, 1, null, null),
 ('LABTRANS', 'PLUSPPRICEADJ', 'YORN', 1, 0, 1, null, null), ('MATUSETRANS', 'PLUSPPRICEADJ', 'YORN', 1, 0, 1, null, null),
 ('SERVRECTRANS', 'PLUSPPRICEADJ', 'YORN', 1, 0, 1, null, null), ('TOOLTRANS', 'PLUSPPRICEADJ', 'YORN', 1, 0, 1, null, null);
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent, classname, domainid) key (objectname, attributename) values
 ('WORKORDER', 'PLUSPTOTALBILLPR', 'AMOUNT', 10, 2, 0, null, null),
 ('WORKORDER', 'PLUSPGRTOTALBILLPR', 'AMOUNT', 10, 2, 0, null, null),
 ('TICKET', 'PLUSPTOTALBILLPR', 'AMOUNT', 10, 2, 0, null, null),
 ('TICKET', 'PLUSPGRTOTALBILLPR', 'AMOUNT', 10, 2, 0, null, null),
 ('PLUSPWOTOTALS', 'RESOURCE', 'ALN', 50, 0, 0, null, null),
 ('PLUSPWOTOTALS', 'ESTIMATEDCOST', 'AMOUNT', 10, 2, 0, null, null),
 ('PLUSPWOTOTALS', 'ESTIMATEDPRICE', 'AMOUNT', 10, 2, 0, null, null),
 ('PLUSPWOTOTALS', 'ACTUALCOST', 'AMOUNT', 10, 2, 0, null, null),
 ('PLUSPWOTOTALS', 'ACTUALPRICE', 'AMOUNT', 10, 2, 0, null, null),
 ('PLUSPWOTOTALS', 'TOTALTRANSTAX', 'AMOUNT', 10, 2, 0, null, null),
 ('PLUSPWOGRTOTALS', 'RESOURCE', 'ALN', 50, 0, 0, null, null),
 ('PLUSPWOGRTOTALS', 'ESTIMATEDCOST', 'AMOUNT', 10, 2, 0, null, null),
 ('PLUSPWOGRTOTALS', 'ESTIMATEDPRICE', 'AMOUNT', 10, 2, 0, null, null),
 ('PLUSPWOGRTOTALS', 'ACTUALCOST', 'AMOUNT', 10, 2, 0, null, null),
 ('PLUSPWOGRTOTALS', 'ACTUALPRICE', 'AMOUNT', 10, 2, 0, null, null),
 ('PLUSPWOGRTOTALS', 'TOTALTRANSTAX', 'AMOUNT', 10, 2, 0, null, null);
merge into maxobject (objectname, classname, persistent, description) key (objectname) values
 ('PLUSPWOTOTALS', 'psdi.plusp.app.workorder.virtual.PlusPWOTotalsSet', 0, 'Price totals of a work order or ticket'),
 ('PLUSPWOGRTOTALS', 'psdi.plusp.app.workorder.virtual.PlusPWOGrTotalsSet', 0, 'Grand price totals of a work order or ticket');
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('WORKORDER', 'PLUSPWOTOTALS', 'PLUSPWOTOTALS', null), ('WORKORDER', 'PLUSPWOGRTOTALS', 'PLUSPWOGRTOTALS', null),
 ('TICKET', 'PLUSPWOTOTALS', 'PLUSPWOTOTALS', null), ('TICKET', 'PLUSPWOGRTOTALS', 'PLUSPWOGRTOTALS', null),
 ('WORKORDER', 'SHOWACTUALLABOR', 'LABTRANS', 'refwo in (select wonum from workorder where siteid = :siteid and (wonum = :wonum or parent = :wonum and istask = :yes)) and siteid = :siteid'),
 ('WORKORDER', 'SHOWPLANLABOR', 'WPLABOR', 'wonum in (select wonum from workorder where siteid = :siteid and (wonum = :wonum or parent = :wonum and istask = :yes)) and siteid = :siteid'),
 ('WORKORDER', 'SHOWPLANMATERIAL', 'WPMATERIAL', 'wonum in (select wonum from workorder where siteid = :siteid and (wonum = :wonum or parent = :wonum and istask = :yes)) and siteid = :siteid'),
 ('WORKORDER', 'SHOWPLANSERVICE', 'WPSERVICE', 'wonum in (select wonum from workorder where siteid = :siteid and (wonum = :wonum or parent = :wonum and istask = :yes)) and siteid = :siteid'),
 ('WORKORDER', 'SHOWPLANTOOL', 'WPTOOL', 'wonum in (select wonum from workorder where siteid = :siteid and (wonum = :wonum or parent = :wonum and istask = :yes)) and siteid = :siteid'),
 ('WORKORDER', 'PLUSPSHOWPLANFEECHARGE', 'PLUSPWPGENBILL', 'wonum = :wonum and siteid = :siteid');

-- Issue 7: the bill batch a work order or ticket is in (its save warns while it is in one); a person's customer
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('WORKORDER', 'PLUSPBILLBATCH', 'PLUSPBILLBATCH', 'billbatchnum = :pluspbillbatch and orgid = :orgid'),
 ('TICKET', 'PLUSPBILLBATCH', 'PLUSPBILLBATCH', 'billbatchnum = :pluspbillbatch and orgid = :orgid'),
 ('PERSON', 'PLUSPCUSTOMERPERSON', 'PLUSPCUSTOMER', 'customer = :pluspcustomer');
-- solutions (an SR made from one takes the person's customer)
merge into maxobject (objectname, classname) key (objectname) values
 ('SOLUTION', 'psdi.plusp.app.solution.PlusPSolutionSet');
-- items, service items and solutions by customer: their classes, customer and customer associations, the
-- search dialogs' has-customers filter
merge into maxobject (objectname, classname) key (objectname) values
 ('ITEM', 'psdi.plusp.app.item.PlusPItemSet'), ('SERVICEITEMS', 'psdi.plusp.app.serviceitem.PlusPServiceItemSet');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('ITEM', 'PLUSPCUSTOMER', 'UPPER', 8, 1);
merge into maxrelationship (name, parent, child, whereclause) key (parent, name) values
 ('PLUSPCUSTASSOC', 'ITEM', 'PLUSPCUSTASSOC', 'ownertable = ''ITEM'' and ownerid = :itemid'),
 ('PLUSPCUSTASSOC', 'SERVICEITEMS', 'PLUSPCUSTASSOC', 'ownertable = ''SERVICEITEMS'' and ownerid = :itemid'),
 ('PLUSPCUSTASSOC', 'SOLUTION', 'PLUSPCUSTASSOC', 'ownertable = ''SOLUTION'' and ownerid = :solutionid');
merge into maxapps (app, description, maintbname) key (app) values
 ('ITEM', 'Items', 'ITEM'), ('SRVITEM', 'Service items', 'SERVICEITEMS');
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('ITEM', 'searchmore', 'psdi.plusp.webclient.beans.pluspitem.PlusPSearchItemBean', null, null),
 ('SRVITEM', 'searchmore', 'psdi.plusp.webclient.beans.pluspitem.PlusPSearchServiceItemBean', null, null);
-- the service request app's bean (its save warns while the ticket is in a bill batch)
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('SR', 'sr', 'psdi.plusp.webclient.beans.common.PlusPTicketAppBean', null, null);

-- Issue 7 (continued): the service request app's bean and its apply actions
merge into maxpresentation (app, controlid, beanclass, mboname, relationship) key (app, controlid) values
 ('SR', 'sr', 'psdi.plusp.webclient.beans.common.PlusPTicketAppBean', null, null),
 ('SR', 'pluspapplier', 'psdi.plusp.webclient.beans.common.PlusPApplier', null, null);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('TICKET', 'PLUSPGBTRANS', 'PLUSPGBTRANS', 'ticketid = :ticketid and ticketclass = :class');
merge into maxattribute (objectname, attributename, classname) key (objectname, attributename) values
 ('WORKORDER', 'PLUSPAGREEMENT', 'psdi.plusp.app.workorder.PlusPFldWOAgreement'),
 ('TICKET', 'PLUSPAGREEMENT', 'psdi.plusp.app.ticket.PlusPFldTicketAgreement');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, classname) key (objectname, attributename) values
 ('WOCHANGE', 'LOCATION', 'UPPER', 12, 1, 'psdi.plusp.app.workorder.PlusPFldWOUserCustLoc'),
 ('WOCHANGE', 'ASSETNUM', 'UPPER', 12, 1, 'psdi.plusp.app.workorder.PlusPFldWOUserCustAssetnum');
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('TICKET', 'PLUSPBILLBATCH', 'PLUSPBILLBATCH', 'billbatchnum = :pluspbillbatch and orgid = :orgid');

-- a material receipt prices the issues it makes for a work order; a work order's response plan field, its
-- crossover domain kept beside it (issue 7)
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('MATRECTRANS', 'psdi.plusp.app.inventory.PlusPMatRecTransSet', 1, 'MATRECTRANSID');
merge into maxattribute (objectname, attributename, classname) key (objectname, attributename) values
 ('WORKORDER', 'PLUSPRESPONSEPLAN', 'psdi.plusp.app.workorder.PlusPFldResponsePlan');

-- Issue 7 (continued): the work order's bill price totals computed by their field classes when first read; a
-- ticket's totals over its activities and their child work orders; the tax total of a price-totals row
merge into maxattribute (objectname, attributename, classname) key (objectname, attributename) values
 ('WORKORDER', 'PLUSPTOTALBILLPR', 'psdi.plusp.app.workorder.PlusPFldTotalBillPR'),
 ('WORKORDER', 'PLUSPGRTOTALBILLPR', 'psdi.plusp.app.workorder.PlusPFldGRTotalBillPR');
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent) key (objectname, attributename) values
 ('PLUSPWOPRICETOTALS', 'TOTALTAX', 'AMOUNT', 10, 2, 1), ('PLUSPTKPRICETOTALS', 'TOTALTAX', 'AMOUNT', 10, 2, 1),
 ('PLUSPSOPRICETOTALS', 'TOTALTAX', 'AMOUNT', 10, 2, 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('TICKET', 'WOACTIVITY', 'WOACTIVITY', 'origrecordid = :ticketid and origrecordclass = :class'),
 ('TICKET', 'SHOWACTUALLABOR', 'LABTRANS', 'ticketid = :ticketid and ticketclass = :class and siteid = :siteid'),
 ('WORKORDER', 'SHOWCHILDREN', 'WORKORDER', 'parent = :wonum and siteid = :siteid');

-- Issue 8: a bill line reads its work order or ticket and their cost and price totals; the pre-bill app's view-costs dialog shows the batch's cost breakdown; the bill app's line status summary
-- table and its batch and line status dialogs
MERGE INTO maxobject (objectname, classname, persistent) KEY (objectname) VALUES
 ('PLUSPLINESUMMARY', 'psdi.plusp.app.pluspbill.virtual.PlusPLineStatusSummarySet', 0);
MERGE INTO maxattribute (objectname, attributename, maxtype, length, persistent) KEY (objectname, attributename) VALUES
 ('PLUSPLINESUMMARY', 'LINESTATUS', 'ALN', 20, 0), ('PLUSPLINESUMMARY', 'ITEMCOUNT', 'INTEGER', 0, 0),
 ('PLUSPLINESUMMARY', 'TOTALBILLPRICE', 'AMOUNT', 10, 0), ('PLUSPBILLBATCH', 'DESCRIPTION_LONGDESCRIPTION', 'ALN', 4000, 1);
MERGE INTO maxattribute (objectname, attributename, maxtype, length, persistent, domainid) KEY (objectname, attributename) VALUES
 ('PLUSPBATCHSTATUS', 'STATUS', 'UPPER', 20, 0, 'PLUSPBILLBATCHST'), ('PLUSPBATCHSTATUS', 'CURSTATUS', 'UPPER', 20, 0, null),
 ('PLUSPBATCHSTATUS', 'ASOFDATE', 'DATETIME', 0, 0, null), ('PLUSPBATCHSTATUS', 'MEMO', 'ALN', 254, 0, null),
 ('PLUSPBATCHSTATUS', 'BILLBATCHNUM', 'UPPER', 10, 0, null), ('PLUSPBATCHSTATUS', 'ORGID', 'UPPER', 8, 0, null),
 ('PLUSPBATCHSTATUS', 'PLUSPBILLBATCHID', 'BIGINT', 0, 0, null), ('PLUSPBATCHSTATUS', 'DESCRIPTION', 'ALN', 100, 0, null),
 ('PLUSPBATCHSTATUS', 'DESCRIPTION_LONGDESCRIPTION', 'ALN', 4000, 0, null);
MERGE INTO maxrelationship (parent, name, child, whereclause) KEY (parent, name) VALUES
 ('PLUSPBILLLINE', 'PLUSPBILLLINE_WORKORDER', 'WORKORDER', 'wonum = :refwo and siteid = :siteid'),
 ('PLUSPBILLLINE', 'TICKET', 'TICKET', 'ticketid = :ticketid and class = :ticketclass'),
 ('PLUSPBILLBATCH', 'PLUSPLINESUMMARY', 'PLUSPLINESUMMARY', null);
MERGE INTO maxpresentation (app, controlid, beanclass, mboname, relationship, parentcontrol) KEY (app, controlid) VALUES
 ('PLUSPPBILL', 'viewcosts', 'psdi.plusp.webclient.beans.pluspbill.PlusPViewCostsBean', null, 'PLUSPBILLBATCH_BILLPRICE', null),
 ('PLUSPBILL', 'linesummary', 'psdi.plusp.webclient.beans.pluspbill.PlusPLineSummaryBean', null, 'PLUSPLINESUMMARY', null),
 ('PLUSPBILL', 'pluspbatchstatus', 'psdi.plusp.webclient.beans.pluspbill.PlusPChangeBillStatusBean', 'PLUSPBATCHSTATUS', null, null),
 ('PLUSPPBILL', 'pluspbatchstatus', 'psdi.plusp.webclient.beans.pluspbill.PlusPChangeBillStatusBean', 'PLUSPBATCHSTATUS', null, null),
 ('PLUSPBILL', 'plusplinestatus', 'psdi.plusp.webclient.beans.pluspbill.PlusPBillLineChangeStatusBean', 'PLUSPLINESTATUS', null, 'billlines');

-- the add-on's phone and e-mail sets, the SLA app's select-CIs dialog, the work order's price schedule lookup,
-- the classifications app
MERGE INTO maxobject (objectname, classname) KEY (objectname) VALUES
 ('PHONE', 'psdi.plusp.app.person.PlusPPhoneSet'),
 ('EMAIL', 'psdi.plusp.app.person.PlusPEmailSet');
MERGE INTO maxapps (app, description, maintbname) KEY (app) VALUES ('ASSETCAT', 'Classifications', 'CLASSSTRUCTURE');
MERGE INTO maxpresentation (app, controlid, beanclass, mboname, relationship, parentcontrol) KEY (app, controlid) VALUES
 ('SLA', 'selectcis', 'psdi.plusp.webclient.beans.pluspagree.PlusPSelectCIsBean', 'CI', null, null),
 ('WOTRACK', 'pluspselectpslookup', 'psdi.plusp.webclient.beans.pluspwo.PlusPSelectPSBean', 'PLUSPPRICESCHED', null, 'pluspselectps'),
 ('ASSETCAT', 'assetcat', 'psdi.plusp.webclient.beans.pluspclas.PlusPAssetCatAppBean', null, null, null);

-- Issue 8: the sales order's field classes: agreement, asset and location kept in step, entered by, response plan,
-- customer PO and geocode pushed to its fees, site, street direction prefix/suffix, commodity group and commodity
MERGE INTO maxattribute (objectname, attributename, maxtype, length, persistent, classname) KEY (objectname, attributename) VALUES
 ('PLUSPSALESORDER', 'AGREEMENT', 'UPPER', 20, 1, 'psdi.plusp.app.pluspso.PlusPFldAgreement'),
 ('PLUSPSALESORDER', 'ASSETNUM', 'UPPER', 12, 1, 'psdi.plusp.app.pluspso.PlusPFldAsset'),
 ('PLUSPSALESORDER', 'LOCATION', 'UPPER', 12, 1, 'psdi.plusp.app.pluspso.PlusPFldLocation'),
 ('PLUSPSALESORDER', 'ENTEREDBY', 'UPPER', 30, 1, 'psdi.plusp.app.pluspso.PlusPFldEnteredBy'),
 ('PLUSPSALESORDER', 'RESPONSEPLAN', 'UPPER', 10, 1, 'psdi.plusp.app.pluspso.PlusPFldResponsePlan'),
 ('PLUSPSALESORDER', 'CUSTPONUM', 'ALN', 20, 1, 'psdi.plusp.app.pluspso.PlusPFldSOCustPoNum'),
 ('PLUSPSALESORDER', 'GEOCODE', 'ALN', 20, 1, 'psdi.plusp.app.pluspso.PlusPFldSOGeoCode'),
 ('PLUSPSALESORDER', 'SITEID', 'UPPER', 8, 1, 'psdi.plusp.app.pluspso.PlusPFldSite'),
 ('PLUSPSALESORDER', 'STADDRDIRPRFX', 'ALN', 10, 1, 'psdi.plusp.app.pluspso.PlusPFldStAddrDirPrfx'),
 ('PLUSPSALESORDER', 'STADDRDIRSFX', 'ALN', 10, 1, 'psdi.plusp.app.pluspso.PlusPFldStAddrDirSfx'),
 ('PLUSPSALESORDER', 'COMMODITYGROUP', 'UPPER', 8, 1, 'psdi.plusp.app.pluspso.PlusPFldCommodityGroup'),
 ('PLUSPSALESORDER', 'COMMODITY', 'UPPER', 8, 1, 'psdi.plusp.app.pluspso.PlusPFldCommodity');
MERGE INTO maxrelationship (parent, name, child, whereclause) KEY (parent, name) VALUES
 ('PLUSPSALESORDER', 'LOCATION', 'LOCATIONS', 'location = :location and siteid = :siteid');

-- Issue 8: the bill price and tax of each transaction kind send their change to its bill line and batch; the pre-bill
-- review status list; a fee's classification, its path, its measure, its task and its type
MERGE INTO maxattribute (objectname, attributename, classname) KEY (objectname, attributename) VALUES
 ('LABTRANS', 'PLUSPBILLPRICE', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('LABTRANS', 'PLUSPTAX1AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('LABTRANS', 'PLUSPTAX2AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('LABTRANS', 'PLUSPTAX3AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('LABTRANS', 'PLUSPTAX4AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('LABTRANS', 'PLUSPTAX5AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('LABTRANS', 'PLUSPTAX6AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'),
 ('MATUSETRANS', 'PLUSPBILLPRICE', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('MATUSETRANS', 'PLUSPTAX1AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('MATUSETRANS', 'PLUSPTAX2AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('MATUSETRANS', 'PLUSPTAX3AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('MATUSETRANS', 'PLUSPTAX4AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('MATUSETRANS', 'PLUSPTAX5AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('MATUSETRANS', 'PLUSPTAX6AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'),
 ('SERVRECTRANS', 'PLUSPBILLPRICE', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('SERVRECTRANS', 'PLUSPTAX1AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('SERVRECTRANS', 'PLUSPTAX2AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('SERVRECTRANS', 'PLUSPTAX3AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('SERVRECTRANS', 'PLUSPTAX4AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('SERVRECTRANS', 'PLUSPTAX5AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('SERVRECTRANS', 'PLUSPTAX6AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'),
 ('TOOLTRANS', 'PLUSPBILLPRICE', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('TOOLTRANS', 'PLUSPTAX1AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('TOOLTRANS', 'PLUSPTAX2AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('TOOLTRANS', 'PLUSPTAX3AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('TOOLTRANS', 'PLUSPTAX4AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('TOOLTRANS', 'PLUSPTAX5AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('TOOLTRANS', 'PLUSPTAX6AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'),
 ('PLUSPGBTRANS', 'BILLPRICE', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('PLUSPGBTRANS', 'TAX1AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('PLUSPGBTRANS', 'TAX2AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('PLUSPGBTRANS', 'TAX3AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('PLUSPGBTRANS', 'TAX4AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('PLUSPGBTRANS', 'TAX5AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'), ('PLUSPGBTRANS', 'TAX6AMT', 'psdi.plusp.app.pluspbill.PlusPFldBillPrice'),
 ('PLUSPGBTRANS', 'CLASSSTRUCTUREID', 'psdi.plusp.app.pluspbill.PlusPFldGBTransClassStructureId'), ('PLUSPGBTRANS', 'TASKID', 'psdi.plusp.app.pluspbill.PlusPFldTaskID');
MERGE INTO maxattribute (objectname, attributename, maxtype, length, persistent, classname, domainid) KEY (objectname, attributename) VALUES
 ('PLUSPPREBILLB', 'STATUS', 'UPPER', 20, 1, 'psdi.plusp.app.pluspbill.PlusPFldBillReviewStatus', 'PLUSPBILLBATCHST'),
 ('PLUSPGBTRANS', 'TYPE', 'UPPER', 20, 1, 'psdi.plusp.app.pluspbill.PlusPFldType', 'PLUSPGBTRANSTYPE'),
 ('PLUSPGBTRANS', 'HIERARCHYPATH', 'ALN', 254, 0, 'psdi.plusp.app.pluspbill.PlusPFldGBTransHierarchyPath', null),
 ('PLUSPGBTRANS', 'MEASURE', 'ALN', 254, 0, 'psdi.plusp.app.pluspbill.PlusPFldGBTransMeasure', null);

-- Issues 6, 5 and 4: the field classes of the response plan, the price schedule's object name, the ticket's and work order's customer and the service address's location
MERGE INTO maxattribute (objectname, attributename, maxtype, length, persistent, classname) KEY (objectname, attributename) VALUES
 ('PLUSPRESPPLAN', 'ASSIGNOWNER', 'UPPER', 30, 1, 'psdi.plusp.app.plusprespplan.PlusPFldAssignOwner'),
 ('PLUSPRESPPLAN', 'ASSIGNOWNERGROUP', 'UPPER', 8, 1, 'psdi.plusp.app.plusprespplan.PlusPFldAssignOwnerGroup'),
 ('PLUSPRESPPLAN', 'ASSIGNVENDOR', 'UPPER', 12, 1, 'psdi.plusp.app.plusprespplan.PlusPFldAssignVendor'),
 ('PLUSPRESPPLAN', 'CALENDARORGID', 'UPPER', 8, 1, 'psdi.plusp.app.plusprespplan.PlusPFldCalendarOrgId'),
 ('PLUSPRESPPLAN', 'APPLYJOBPLAN', 'UPPER', 10, 1, 'psdi.plusp.app.plusprespplan.PlusPFldJobPlan'),
 ('PLUSPRESPPLAN', 'APPLYJOBPLANID', 'BIGINT', 0, 1, 'psdi.plusp.app.plusprespplan.PlusPFldJobPlanID'),
 ('PLUSPRESPPLAN', 'APPLYSOLUTION', 'UPPER', 10, 1, 'psdi.plusp.app.plusprespplan.PlusPFldRespPlanSolution'),
 ('PLUSPRESPPLAN', 'APPLYTKTEMPLATE', 'UPPER', 10, 1, 'psdi.plusp.app.plusprespplan.PlusPFldTkTemplate');
MERGE INTO maxattribute (objectname, attributename, maxtype, length, persistent, classname) KEY (objectname, attributename) VALUES
 ('PLUSPPRICESCHED', 'OBJECTNAME', 'UPPER', 30, 1, 'psdi.plusp.app.pluspcustagree.PlusPFldObjectName'),
 ('TICKET', 'PLUSPCUSTOMER', 'UPPER', 8, 1, 'psdi.plusp.app.pluspcust.PlusPFldCustomerClassAgree'),
 ('WORKORDER', 'PLUSPCUSTOMER', 'UPPER', 8, 1, 'psdi.plusp.app.pluspcust.PlusPFldCustomerClassAgree'),
 ('PLUSPSERVADDR', 'LOCATION', 'UPPER', 12, 1, 'psdi.plusp.app.pluspserviceaddress.PlusPFldPlusPServAddrLocation'),
 ('PLUSPSERVADDR', 'LOCSITEID', 'UPPER', 8, 1, null);
MERGE INTO maxdomain (domainid, domaintype, maxtype, length) KEY (domainid) VALUES ('RELRECORDCLASS', 'SYNONYM', 'UPPER', 30);
MERGE INTO synonymdomain (domainid, maxvalue, value, description, defaults) KEY (domainid, maxvalue, value) VALUES
 ('RELRECORDCLASS', 'SALESORDER', 'PLUSPSALESORDER', 'Sales order', 1);

-- Issue 7 (field classes): transaction lines repriced when their item, line type, cost, activity or vendor change; the
-- work order's coordinates; a planned labor line's shown rate; a ticket's customer PO and geocode
MERGE INTO maxattribute (objectname, attributename, classname) KEY (objectname, attributename) VALUES
 ('MATUSETRANS', 'ITEMNUM', 'psdi.plusp.app.inventory.PlusPFldMatUseTransItemNum'),
 ('MATUSETRANS', 'LINECOST', 'psdi.plusp.app.inventory.PlusPFldMatUseTransLineCost'),
 ('MATUSETRANS', 'LINETYPE', 'psdi.plusp.app.workorder.PlusPFldMatUseTransLineType'),
 ('MATUSETRANS', 'PLUSPLISTPRICE', 'psdi.plusp.app.workorder.PlusPFldMatUseTransListPrice'),
 ('LABTRANS', 'ACTIVITY', 'psdi.plusp.app.labor.PlusPFldLabTransActivity'),
 ('LABTRANS', 'VENDOR', 'psdi.plusp.app.labor.PlusPFldLabTransVendor'),
 ('SERVRECTRANS', 'ITEMNUM', 'psdi.plusp.app.labor.PlusPFldServRecTransItemNum'),
 ('SERVRECTRANS', 'LINETYPE', 'psdi.plusp.app.labor.PlusPFldServRecTransLineType'),
 ('TOOLTRANS', 'LINECOST', 'psdi.plusp.app.tool.PlusPFldToolTransLineCost'),
 ('WORKORDER', 'PLUSPLATITUDE', 'psdi.plusp.app.workorder.PlusPFldWOLatitude'),
 ('WORKORDER', 'PLUSPLONGITUDE', 'psdi.plusp.app.workorder.PlusPFldWOLongitude'),
 ('TICKET', 'PLUSPCUSTPONUM', 'psdi.plusp.app.ticket.PlusPFldTicketCustPoNum'),
 ('TICKET', 'PLUSPGEOCODE', 'psdi.plusp.app.ticket.PlusPFldTicketGeoCode');
MERGE INTO maxattribute (objectname, attributename, maxtype, length, scale, persistent, classname) KEY (objectname, attributename) VALUES
 ('WPLABOR', 'DISPLAYRATE', 'AMOUNT', 0, 2, 0, 'psdi.plusp.app.workorder.PlusPFldWPLaborDisplayRate'),
 ('MATUSETRANS', 'WONUM', 'UPPER', 10, 0, 1, null);
MERGE INTO maxrelationship (parent, name, child, whereclause) KEY (parent, name) VALUES
 ('TICKET', 'ACTIVITY', 'WOACTIVITY', 'origrecordid = :ticketid and origrecordclass = :class');

-- Issue 6: field classes of the SLA's calculation calendar, related SLAs, SLA contracts and records, and of what an
-- agreement applies to
merge into maxattribute (objectname, attributename, classname) key (objectname, attributename) values
 ('PLUSPSERVAGREE', 'CALCORGID', 'psdi.plusp.app.sla.PlusPFldCalcOrgId'),
 ('PLUSPSERVAGREE', 'CALCCALENDAR', 'psdi.plusp.app.sla.PlusPFldCalcCalendar'),
 ('PLUSPSERVAGREE', 'CALCSHIFT', 'psdi.plusp.app.sla.PlusPFldCalcShift'),
 ('RELATEDSLA', 'CHILDSLANUM', 'psdi.plusp.app.sla.PlusPFldRelatedSLAChildSLANum'),
 ('RELATEDSLA', 'PARENTSLANUM', 'psdi.plusp.app.sla.PlusPFldRelatedSLAParentSLANum'),
 ('SLACONTRACT', 'SLANUM', 'psdi.plusp.app.sla.PlusPFldSLAContractSLANum'),
 ('SLARECORDS', 'SLANUM', 'psdi.plusp.app.sla.PlusPFldSLARecordsSlanum'),
 ('PLUSPAPPLSERV', 'COMMODITYGROUP', 'psdi.plusp.app.pluspserviceagree.PlusPFldSACommodityGroup'),
 ('PLUSPAPPLSERV', 'COMMODITY', 'psdi.plusp.app.pluspserviceagree.PlusPFldSACommodity'),
 ('PLUSPAPPLSERV', 'DESCRIPTION', 'psdi.plusp.app.pluspserviceagree.PlusPFldAppliesToServiceDescription'),
 ('PLUSPAPPLASSET', 'SITEID', 'psdi.plusp.app.pluspserviceagree.PlusPFldSiteID'),
 ('PLUSPAPPLLOC', 'SITEID', 'psdi.plusp.app.pluspserviceagree.PlusPFldSiteID'),
 ('PLUSPAPPLLOC', 'ORGID', 'psdi.plusp.app.pluspserviceagree.PlusPFldOrgID'),
 ('CLASSSTRUCTURE', 'HIERARCHYPATH', 'psdi.plusp.app.pluspserviceagree.PlusPFldClassStructureHierarchyPath');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('PLUSPAPPLSERV', 'DESCRIPTION_LONGDESCRIPTION', 'ALN', 4000, 0), ('PLUSPAPPLASSET', 'ORGID', 'UPPER', 8, 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('PLUSPSERVAGREE', 'CLASSSTRUCTURE', 'CLASSSTRUCTURE', 'classstructureid = :classstructureid');

-- a ticket's directions are edited through their non-persistent copy
merge into maxattribute (objectname, attributename, persistent, classname) key (objectname, attributename) values
 ('TICKET', 'PLUSPDIRECNP', 0, 'psdi.plusp.app.ticket.PlusPFldTkDirections'),
 ('TICKET', 'PLUSPDIRECNP_LONGDESCRIPTION', 0, 'psdi.plusp.app.ticket.PlusPFldTkDirections');

-- a work order's directions are edited through their non-persistent copy too; an edited service address is marked
-- changed; a ticket's street direction prefix and suffix clear each other
merge into maxattribute (objectname, attributename, persistent, classname) key (objectname, attributename) values
 ('WORKORDER', 'PLUSPDIRECNP', 0, 'psdi.plusp.app.ticket.PlusPFldTkDirections'),
 ('WORKORDER', 'PLUSPDIRECNP_LONGDESCRIPTION', 0, 'psdi.plusp.app.ticket.PlusPFldTkDirections');
merge into maxattribute (objectname, attributename, classname) key (objectname, attributename) values
 ('WORKORDER', 'PLUSPSTREETADDRESS', 'psdi.plusp.app.workorder.PlusPFldWOAddress'),
 ('WORKORDER', 'PLUSPADDRESSLINE2', 'psdi.plusp.app.workorder.PlusPFldWOAddress'),
 ('WORKORDER', 'PLUSPADDRESSLINE3', 'psdi.plusp.app.workorder.PlusPFldWOAddress'),
 ('WORKORDER', 'PLUSPCITY', 'psdi.plusp.app.workorder.PlusPFldWOAddress'),
 ('WORKORDER', 'PLUSPREGIONDISTR', 'psdi.plusp.app.workorder.PlusPFldWOAddress'),
 ('WORKORDER', 'PLUSPCOUNTY', 'psdi.plusp.app.workorder.PlusPFldWOAddress'),
 ('WORKORDER', 'PLUSPSTATEPROVINCE', 'psdi.plusp.app.workorder.PlusPFldWOAddress'),
 ('WORKORDER', 'PLUSPPOSTALCODE', 'psdi.plusp.app.workorder.PlusPFldWOAddress'),
 ('WORKORDER', 'PLUSPCOUNTRY', 'psdi.plusp.app.workorder.PlusPFldWOAddress'),
 ('TICKET', 'PLUSPSTREETADDRESS', 'psdi.plusp.app.ticket.PlusPFldServiceAddress'),
 ('TICKET', 'PLUSPADDRESSLINE2', 'psdi.plusp.app.ticket.PlusPFldServiceAddress'),
 ('TICKET', 'PLUSPADDRESSLINE3', 'psdi.plusp.app.ticket.PlusPFldServiceAddress'),
 ('TICKET', 'PLUSPCITY', 'psdi.plusp.app.ticket.PlusPFldServiceAddress'),
 ('TICKET', 'PLUSPREGIONDISTR', 'psdi.plusp.app.ticket.PlusPFldServiceAddress'),
 ('TICKET', 'PLUSPCOUNTY', 'psdi.plusp.app.ticket.PlusPFldServiceAddress'),
 ('TICKET', 'PLUSPSTATEPROVINCE', 'psdi.plusp.app.ticket.PlusPFldServiceAddress'),
 ('TICKET', 'PLUSPPOSTALCODE', 'psdi.plusp.app.ticket.PlusPFldServiceAddress'),
 ('TICKET', 'PLUSPCOUNTRY', 'psdi.plusp.app.ticket.PlusPFldServiceAddress'),
 ('TICKET', 'PLUSPSTADDRDIRPRFX', 'psdi.plusp.app.workorder.PlusPFldWOStAddrDirPrfx'),
 ('TICKET', 'PLUSPSTADDRDIRSFX', 'psdi.plusp.app.workorder.PlusPFldWOStAddrDirSfx');

-- the sales order's service address dialog object, with the attributes V7110_05 names for it
merge into maxobject (objectname, classname, persistent) key (objectname) values
 ('PLUSPSRVADDSO', 'psdi.plusp.app.pluspso.virtual.PlusPSrvAddSOSet', 0);
merge into maxattribute (objectname, attributename, maxtype, length, scale, persistent) key (objectname, attributename) values
 ('PLUSPSRVADDSO', 'ADDRESSCODE', 'UPPER', 12, 0, 0), ('PLUSPSRVADDSO', 'ADDRESSFROMLOC', 'UPPER', 12, 0, 0),
 ('PLUSPSRVADDSO', 'ADDRESSLINE2', 'ALN', 100, 0, 0), ('PLUSPSRVADDSO', 'ADDRESSLINE3', 'ALN', 100, 0, 0),
 ('PLUSPSRVADDSO', 'ANCESTORSADDRESS', 'UPPER', 12, 0, 0), ('PLUSPSRVADDSO', 'CITY', 'ALN', 36, 0, 0),
 ('PLUSPSRVADDSO', 'COUNTRY', 'ALN', 36, 0, 0), ('PLUSPSRVADDSO', 'COUNTY', 'ALN', 36, 0, 0),
 ('PLUSPSRVADDSO', 'DIRECTIONS', 'ALN', 100, 0, 0), ('PLUSPSRVADDSO', 'GEOCODE', 'ALN', 20, 0, 0),
 ('PLUSPSRVADDSO', 'LATITUDE', 'DECIMAL', 12, 6, 0), ('PLUSPSRVADDSO', 'LONGITUDE', 'DECIMAL', 12, 6, 0),
 ('PLUSPSRVADDSO', 'ORGID', 'UPPER', 8, 0, 0), ('PLUSPSRVADDSO', 'POSTALCODE', 'ALN', 12, 0, 0),
 ('PLUSPSRVADDSO', 'REFERENCEPOINT', 'ALN', 100, 0, 0), ('PLUSPSRVADDSO', 'REGIONDISTRICT', 'ALN', 36, 0, 0),
 ('PLUSPSRVADDSO', 'STATEPROVINCE', 'ALN', 36, 0, 0), ('PLUSPSRVADDSO', 'STREETADDRESS', 'ALN', 100, 0, 0),
 ('PLUSPSRVADDSO', 'TIMEZONE', 'ALN', 50, 0, 0);
-- bulletin-board audiences resolved by the add-on's role classes
insert into maxrole (maxroleid, maxrole, type, value) values
 (next value for maxroleseq, 'PLUSPBBORG', 'CUSTOM', 'psdi.plusp.app.bulletinboard.PlusPBBAudOrgRole'),
 (next value for maxroleseq, 'PLUSPBBSITE', 'CUSTOM', 'psdi.plusp.app.bulletinboard.PlusPBBAudSiteRole'),
 (next value for maxroleseq, 'PLUSPBBPERSONGROUP', 'CUSTOM', 'psdi.plusp.app.bulletinboard.PlusPBBAudPersonGroupRole');
