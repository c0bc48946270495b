-- The add-on's part of the host's data dictionary: its objects, attributes with their field classes,
-- relationships, domains, services and apps.

-- Customers
insert into maxobject (objectname, classname, persistent, description) values
 ('PLUSPCUSTOMER', 'psdi.plusp.app.pluspcust.PlusPCustomerSet', 1, 'Customers'),
 ('PLUSPCUSTSTATUS', 'psdi.plusp.app.pluspcust.PlusPCustStatusSet', 1, 'Customer status history'),
 ('PLUSPCUSTSTATUSV', 'psdi.plusp.app.pluspcust.virtual.PlusPCustStatusVSet', 0, 'Customer status change'),
 ('PLUSPCUSTCONTACT', 'psdi.plusp.app.pluspcust.PlusPCustContactSet', 1, 'Customer contacts'),
 ('PLUSPCUSTOMERLOG', 'psdi.plusp.app.pluspcust.PlusPCustomerLogSet', 1, 'Customer log'),
 ('PLUSPCUSTSLA', 'psdi.plusp.app.pluspcust.PlusPCustSLASet', 1, 'Customer SLAs'),
 ('PLUSPCUSTRP', 'psdi.plusp.app.pluspcust.PlusPCustRPSet', 1, 'Customer response plans');

insert into maxattribute (objectname, attributename, maxtype, length, persistent, required, classname, domainid) values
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

insert into maxdomain (domainid, domaintype, maxtype, length) values ('PLUSPCUSTSTATUS', 'SYNONYM', 'UPPER', 20);
insert into synonymdomain (domainid, maxvalue, value, description, defaults) values
 ('PLUSPCUSTSTATUS', 'ACTIVE', 'ACTIVE', 'Active', 1),
 ('PLUSPCUSTSTATUS', 'INACTIVE', 'INACTIVE', 'Inactive', 1);

insert into maxrelationship (name, parent, child, whereclause) values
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
insert into maxattribute (objectname, attributename, maxtype, length, persistent) values
 ('PERSON', 'PLUSPCUSTVENDOR', 'UPPER', 8, 1),
 ('WORKORDER', 'PLUSPCUSTOMER', 'UPPER', 8, 1),
 ('TICKET', 'PLUSPCUSTOMER', 'UPPER', 8, 1);

-- objects of other areas that name a customer; each gets its own set class when its area joins the build
insert into maxobject (objectname, classname, persistent) values
 ('PLUSPAGREEMENT', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPSALESORDER', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('PLUSPCUSTAUTH', 'psdi.mbo.custapp.CustomMboSet', 1);
insert into maxattribute (objectname, attributename, maxtype, length, persistent) values
 ('PLUSPAGREEMENT', 'PLUSPAGREEMENTID', 'BIGINT', 0, 1), ('PLUSPAGREEMENT', 'AGREEMENT', 'UPPER', 20, 1),
 ('PLUSPAGREEMENT', 'CUSTOMER', 'UPPER', 8, 1), ('PLUSPAGREEMENT', 'STATUS', 'UPPER', 20, 1),
 ('PLUSPSALESORDER', 'PLUSPSALESORDERID', 'BIGINT', 0, 1), ('PLUSPSALESORDER', 'SALESORDERNUM', 'UPPER', 10, 1),
 ('PLUSPSALESORDER', 'CUSTOMER', 'UPPER', 8, 1),
 ('PLUSPCUSTAUTH', 'PLUSPCUSTAUTHID', 'BIGINT', 0, 1), ('PLUSPCUSTAUTH', 'GROUPNAME', 'UPPER', 30, 1),
 ('PLUSPCUSTAUTH', 'CUSTOMER', 'UPPER', 8, 1),
 ('RECONRULE', 'PLUSPCUSTOMER', 'UPPER', 8, 1), ('RECONCOMPRULE', 'PLUSPCUSTOMER', 'UPPER', 8, 1),
 ('RECONLINKRULE', 'PLUSPCUSTOMER', 'UPPER', 8, 1), ('RECONTASK', 'PLUSPCUSTOMER', 'UPPER', 8, 1);

insert into maxservice (servicename, classname) values ('PLUSPCUST', 'psdi.plusp.app.pluspcust.PlusPCustomerService');

-- the customer app and its controls
insert into maxapps (app, description, maintbname) values ('PLUSPCUST', 'Customers', 'PLUSPCUSTOMER');
insert into maxpresentation (app, controlid, beanclass, mboname, relationship) values
 ('PLUSPCUST', 'pluspcust', 'psdi.plusp.webclient.beans.pluspcust.PlusPCustomerAppBean', null, null),
 ('PLUSPCUST', 'status', 'psdi.plusp.webclient.beans.pluspcust.PlusPCustomerChangeStatusBean', 'PLUSPCUSTSTATUSV', null),
 ('PLUSPCUST', 'copyaddress', 'psdi.plusp.webclient.beans.pluspcust.PlusPCustCopyToBusinessAddressCheckboxBean', null, null),
 ('PLUSPCUST', 'customerlog', 'psdi.plusp.webclient.beans.pluspcust.PlusPCustomerLogBean', null, 'PLUSPCUSTOMERLOG');

-- Customers on other records: associations
insert into maxobject (objectname, classname, persistent, description) values
 ('PLUSPCUSTASSOC', 'psdi.plusp.app.common.PlusPCommonCustAssocMboSet', 1, 'Customers associated with a record'),
 ('PLUSPCUSTOPER', 'psdi.plusp.app.pluspcust.virtual.PlusPCustOperSet', 0, 'Customers to add to or remove from records');
insert into maxattribute (objectname, attributename, maxtype, length, persistent, required, classname, domainid) values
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
insert into maxdomain (domainid, domaintype, maxtype, length) values
 ('PLUSPMULTCUST', 'SYNONYM', 'UPPER', 8), ('PLUSPRECACTION', 'SYNONYM', 'UPPER', 10);
insert into synonymdomain (domainid, maxvalue, value, description, defaults) values
 ('PLUSPMULTCUST', 'MULTIPLE', 'MULTIPLE', 'Several customers', 1),
 ('PLUSPRECACTION', 'ADD', 'ADD', 'Add', 1), ('PLUSPRECACTION', 'REMOVE', 'REMOVE', 'Remove', 1);
insert into maxrelationship (name, parent, child, whereclause) values
 ('PLUSPCUSTASSOC', 'ASSET', 'PLUSPCUSTASSOC', 'ownertable = ''ASSET'' and ownerid = :assetuid'),
 ('PLUSPPRIMARYCUST', 'ASSET', 'PLUSPCUSTASSOC', 'ownertable = ''ASSET'' and ownerid = :assetuid and isprimary = :yes'),
 ('PLUSPCUSTASSOC', 'LOCATIONS', 'PLUSPCUSTASSOC', 'ownertable = ''LOCATIONS'' and ownerid = :locationsid'),
 ('PLUSPPRIMARYCUST', 'LOCATIONS', 'PLUSPCUSTASSOC', 'ownertable = ''LOCATIONS'' and ownerid = :locationsid and isprimary = :yes'),
 ('PLUSPCUSTASSOC', 'CI', 'PLUSPCUSTASSOC', 'ownertable = ''CI'' and ownerid = :ciid'),
 ('PLUSPPRIMARYCUST', 'CI', 'PLUSPCUSTASSOC', 'ownertable = ''CI'' and ownerid = :ciid and isprimary = :yes'),
 ('PLUSPCUSTASSOC', 'BULLETINBOARD', 'PLUSPCUSTASSOC', 'ownertable = ''BULLETINBOARD'' and ownerid = :bulletinboarduid');
insert into maxattribute (objectname, attributename, maxtype, length, persistent, classname) values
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
 ('PLUSPCUST', 'pluspselectrp', 'psdi.plusp.webclient.beans.pluspcust.PlusPSelectRPBean', 'PLUSPSERVAGREE', null),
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
 ('PLUSPSERVAGREE', 'SLAHOLD', 'YORN', 1, 1, 'psdi.plusp.app.sla.PlusPFldSLAHold', null),
 ('PLUSPSERVAGREE', 'TICKETSITEID', 'UPPER', 8, 1, 'psdi.plusp.app.sla.PlusPFldSLATicketSiteId', null),
 ('PLUSPSERVAGREE', 'TICKETORGID', 'UPPER', 8, 1, 'psdi.plusp.app.sla.PlusPFldSLATicketOrgId', null),
 ('PLUSPSERVAGREE', 'FIRSTCALC', 'ALN', 20, 1, null, 'PLUSPSLACALC'), ('PLUSPSERVAGREE', 'SECONDCALC', 'ALN', 20, 1, null, 'PLUSPSLACALC'),
 ('PLUSPSERVAGREE', 'THIRDCALC', 'ALN', 20, 1, null, 'PLUSPSLACALC'),
 ('PLUSPSERVAGREE', 'SLANUM', 'UPPER', 10, 1, null, null),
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
 ('PLUSPAPPLCOND', 'DESCRIPTIVENAME', 'ALN', 100, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldDescriptiveName', null),
 ('PLUSPAPPLCOND', 'EVALUATION', 'UPPER', 20, 1, 'psdi.plusp.app.pluspserviceagree.PlusPFldAppliesToCondEvaluation', 'EVALTYPE'),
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
 ('ASSETCHILDREN', 'PLUSPAPPLASSET', 'ASSETANCESTOR', 'ancestor = :assetnum and siteid = :siteid'),
 ('SLACOMMITMENTS', 'SLA', 'SLACOMMITMENTS', 'slanum = :sanum'),
 ('SLAASSETLOC', 'SLA', 'SLAASSETLOC', 'slanum = :sanum'),
 ('SLAKPI', 'SLA', 'SLAKPI', 'slanum = :sanum'),
 ('SLACONTRACT', 'SLA', 'SLACONTRACT', 'slanum = :sanum'),
 ('RELATEDSLA', 'SLA', 'RELATEDSLA', 'parentslanum = :sanum'),
 ('SLARECORDS', 'SLA', 'SLARECORDS', 'slanum = :sanum'),
 ('SLA', 'SLARECORDS', 'SLA', 'sanum = :slanum'),
 ('ESCALATION', 'SLA', 'ESCALATION', 'escalation = :escalation'),
 ('ESCALATION', 'PLUSPRESPPLAN', 'ESCALATION', 'escalation = :escalation'),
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
 ('EVALTYPE', 'ISNOTNULL', 'ISNOTNULL', 'Is not null', 1);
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
