-- Stand-in host: the host's own objects that the jobs touch, with only the attributes used.
insert into maxobject (objectname, classname, persistent, uniquecolumnname) values
 ('SYNONYMDOMAIN', 'psdi.mbo.custapp.CustomMboSet', 1, 'SYNONYMDOMAINID'),
 ('ALNDOMAIN', 'psdi.mbo.custapp.CustomMboSet', 1, 'ALNDOMAINID'),
 ('NUMERICDOMAIN', 'psdi.mbo.custapp.CustomMboSet', 1, 'NUMERICDOMAINID'),
 ('ORGANIZATION', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('SITE', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('LANGUAGE', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('PERSON', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('PHONE', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('EMAIL', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('WORKORDER', 'psdi.mbo.custapp.CustomMboSet', 1, null),
 ('TICKET', 'psdi.mbo.custapp.CustomMboSet', 1, null);
insert into maxattribute (objectname, attributename, maxtype, length, persistent) values
 ('SYNONYMDOMAIN', 'SYNONYMDOMAINID', 'BIGINT', 0, 1), ('SYNONYMDOMAIN', 'DOMAINID', 'UPPER', 18, 1),
 ('SYNONYMDOMAIN', 'MAXVALUE', 'UPPER', 50, 1), ('SYNONYMDOMAIN', 'VALUE', 'ALN', 50, 1),
 ('SYNONYMDOMAIN', 'DESCRIPTION', 'ALN', 100, 1), ('SYNONYMDOMAIN', 'DEFAULTS', 'YORN', 1, 1),
 ('SYNONYMDOMAIN', 'ORGID', 'UPPER', 8, 1), ('SYNONYMDOMAIN', 'SITEID', 'UPPER', 8, 1),
 ('ALNDOMAIN', 'ALNDOMAINID', 'BIGINT', 0, 1), ('ALNDOMAIN', 'DOMAINID', 'UPPER', 18, 1), ('ALNDOMAIN', 'VALUE', 'ALN', 254, 1),
 ('ALNDOMAIN', 'DESCRIPTION', 'ALN', 100, 1), ('ALNDOMAIN', 'ORGID', 'UPPER', 8, 1), ('ALNDOMAIN', 'SITEID', 'UPPER', 8, 1),
 ('NUMERICDOMAIN', 'NUMERICDOMAINID', 'BIGINT', 0, 1), ('NUMERICDOMAIN', 'DOMAINID', 'UPPER', 18, 1),
 ('NUMERICDOMAIN', 'VALUE', 'DECIMAL', 20, 1), ('NUMERICDOMAIN', 'DESCRIPTION', 'ALN', 100, 1),
 ('NUMERICDOMAIN', 'ORGID', 'UPPER', 8, 1), ('NUMERICDOMAIN', 'SITEID', 'UPPER', 8, 1),
 ('ORGANIZATION', 'ORGANIZATIONID', 'BIGINT', 0, 1), ('ORGANIZATION', 'ORGID', 'UPPER', 8, 1),
 ('ORGANIZATION', 'DESCRIPTION', 'ALN', 100, 1), ('ORGANIZATION', 'ACTIVE', 'YORN', 1, 1),
 ('SITE', 'SITEID', 'UPPER', 8, 1), ('SITE', 'ORGID', 'UPPER', 8, 1), ('SITE', 'DESCRIPTION', 'ALN', 100, 1),
 ('LANGUAGE', 'LANGUAGEID', 'BIGINT', 0, 1), ('LANGUAGE', 'MAXLANGCODE', 'UPPER', 4, 1), ('LANGUAGE', 'LANGNAME', 'ALN', 50, 1),
 ('PERSON', 'PERSONUID', 'BIGINT', 0, 1), ('PERSON', 'PERSONID', 'UPPER', 30, 1), ('PERSON', 'DISPLAYNAME', 'ALN', 62, 1),
 ('PERSON', 'STATUS', 'UPPER', 20, 1),
 ('PHONE', 'PHONEID', 'BIGINT', 0, 1), ('PHONE', 'PERSONID', 'UPPER', 30, 1), ('PHONE', 'PHONENUM', 'ALN', 20, 1),
 ('PHONE', 'ISPRIMARY', 'YORN', 1, 1),
 ('EMAIL', 'EMAILID', 'BIGINT', 0, 1), ('EMAIL', 'PERSONID', 'UPPER', 30, 1), ('EMAIL', 'EMAILADDRESS', 'ALN', 100, 1),
 ('EMAIL', 'ISPRIMARY', 'YORN', 1, 1),
 ('WORKORDER', 'WORKORDERID', 'BIGINT', 0, 1), ('WORKORDER', 'WONUM', 'UPPER', 10, 1), ('WORKORDER', 'SITEID', 'UPPER', 8, 1),
 ('WORKORDER', 'ORGID', 'UPPER', 8, 1), ('WORKORDER', 'DESCRIPTION', 'ALN', 100, 1), ('WORKORDER', 'STATUS', 'UPPER', 16, 1),
 ('WORKORDER', 'STATUSDATE', 'DATETIME', 0, 1),
 ('TICKET', 'TICKETUID', 'BIGINT', 0, 1), ('TICKET', 'TICKETID', 'UPPER', 10, 1), ('TICKET', 'CLASS', 'UPPER', 16, 1),
 ('TICKET', 'SITEID', 'UPPER', 8, 1), ('TICKET', 'ORGID', 'UPPER', 8, 1), ('TICKET', 'DESCRIPTION', 'ALN', 100, 1),
 ('TICKET', 'STATUS', 'UPPER', 10, 1), ('TICKET', 'STATUSDATE', 'DATETIME', 0, 1);
update maxobject set uniquecolumnname = 'PERSONUID' where objectname = 'PERSON';
update maxobject set uniquecolumnname = 'TICKETUID' where objectname = 'TICKET';
insert into maxdomain (domainid, domaintype, maxtype, length) values ('PERSONSTATUS', 'SYNONYM', 'UPPER', 20);
insert into synonymdomain (domainid, maxvalue, value, description, defaults) values
 ('PERSONSTATUS', 'ACTIVE', 'ACTIVE', 'Active', 1), ('PERSONSTATUS', 'INACTIVE', 'INACTIVE', 'Inactive', 1);
insert into maxrelationship (name, parent, child, whereclause) values
 ('PHONE', 'PERSON', 'PHONE', 'personid = :personid and isprimary = :yes'),
 ('EMAIL', 'PERSON', 'EMAIL', 'personid = :personid and isprimary = :yes');
insert into maxservice (servicename, classname) values ('MAXVARS', 'psdi.server.MaxVarService');
insert into maxobject (objectname, classname, persistent) values
 ('RECONRULE', 'psdi.mbo.custapp.CustomMboSet', 1), ('RECONCOMPRULE', 'psdi.mbo.custapp.CustomMboSet', 1),
 ('RECONLINKRULE', 'psdi.mbo.custapp.CustomMboSet', 1), ('RECONTASK', 'psdi.mbo.custapp.CustomMboSet', 1);
insert into maxattribute (objectname, attributename, maxtype, length, persistent) values
 ('RECONRULE', 'RECONRULEID', 'BIGINT', 0, 1), ('RECONRULE', 'RULENAME', 'UPPER', 20, 1),
 ('RECONCOMPRULE', 'RECONCOMPRULEID', 'BIGINT', 0, 1), ('RECONCOMPRULE', 'RULENAME', 'UPPER', 20, 1),
 ('RECONLINKRULE', 'RECONLINKRULEID', 'BIGINT', 0, 1), ('RECONLINKRULE', 'RULENAME', 'UPPER', 20, 1),
 ('RECONTASK', 'RECONTASKID', 'BIGINT', 0, 1), ('RECONTASK', 'TASKNAME', 'UPPER', 20, 1);
-- records that customers are associated with
insert into maxobject (objectname, classname, persistent, uniquecolumnname) values
 ('ASSET', 'psdi.app.asset.AssetSet', 1, 'ASSETUID'),
 ('LOCATIONS', 'psdi.app.location.LocationSet', 1, 'LOCATIONSID'),
 ('CI', 'psdi.app.ci.CISet', 1, 'CIID'),
 ('BULLETINBOARD', 'psdi.app.bulletinboard.BBSet', 1, 'BULLETINBOARDUID'),
 ('ITEM', 'psdi.mbo.custapp.CustomMboSet', 1, 'ITEMID'),
 ('DUMMY_TABLE', 'psdi.mbo.custapp.CustomMboSet', 1, 'DUMMYID');
insert into maxattribute (objectname, attributename, maxtype, length, persistent) values
 ('ASSET', 'ASSETUID', 'BIGINT', 0, 1), ('ASSET', 'ASSETNUM', 'UPPER', 12, 1), ('ASSET', 'SITEID', 'UPPER', 8, 1),
 ('ASSET', 'ORGID', 'UPPER', 8, 1), ('ASSET', 'DESCRIPTION', 'ALN', 100, 1), ('ASSET', 'LOCATION', 'UPPER', 12, 1),
 ('ASSET', 'STATUS', 'UPPER', 20, 1), ('ASSET', 'ITEMNUM', 'UPPER', 30, 1), ('ASSET', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('LOCATIONS', 'LOCATIONSID', 'BIGINT', 0, 1), ('LOCATIONS', 'LOCATION', 'UPPER', 12, 1), ('LOCATIONS', 'SITEID', 'UPPER', 8, 1),
 ('LOCATIONS', 'ORGID', 'UPPER', 8, 1), ('LOCATIONS', 'DESCRIPTION', 'ALN', 100, 1), ('LOCATIONS', 'STATUS', 'UPPER', 20, 1),
 ('LOCATIONS', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('CI', 'CIID', 'BIGINT', 0, 1), ('CI', 'CINUM', 'UPPER', 150, 1), ('CI', 'CINAME', 'ALN', 150, 1),
 ('CI', 'DESCRIPTION', 'ALN', 100, 1), ('CI', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('BULLETINBOARD', 'BULLETINBOARDUID', 'BIGINT', 0, 1), ('BULLETINBOARD', 'BULLETINBOARDID', 'UPPER', 20, 1),
 ('BULLETINBOARD', 'SUBJECT', 'ALN', 100, 1), ('BULLETINBOARD', 'STATUS', 'UPPER', 20, 1),
 ('ITEM', 'ITEMID', 'BIGINT', 0, 1), ('ITEM', 'ITEMNUM', 'UPPER', 30, 1), ('ITEM', 'DESCRIPTION', 'ALN', 100, 1),
 ('DUMMY_TABLE', 'DUMMYID', 'BIGINT', 0, 1), ('DUMMY_TABLE', 'DUMMY_YORN', 'YORN', 1, 1);
insert into maxservice (servicename, classname) values ('ASSETCATALOG', 'psdi.app.assetcatalog.AssetCatalogService');
insert into maxobject (objectname, classname, persistent, uniquecolumnname) values
 ('MAXATTRIBUTE', 'psdi.mbo.custapp.CustomMboSet', 1, 'MAXATTRIBUTEID');
insert into maxattribute (objectname, attributename, maxtype, length, persistent) values
 ('MAXATTRIBUTE', 'MAXATTRIBUTEID', 'BIGINT', 0, 1), ('MAXATTRIBUTE', 'OBJECTNAME', 'UPPER', 30, 1),
 ('MAXATTRIBUTE', 'ATTRIBUTENAME', 'UPPER', 50, 1), ('MAXATTRIBUTE', 'DOMAINID', 'UPPER', 18, 1);
-- classifications and the specifications of records
insert into maxobject (objectname, classname, persistent, uniquecolumnname) values
 ('CLASSSTRUCTURE', 'psdi.mbo.custapp.CustomMboSet', 1, 'CLASSSTRUCTUREUID'),
 ('CLASSSPEC', 'psdi.mbo.custapp.CustomMboSet', 1, 'CLASSSPECID'),
 ('ASSETSPEC', 'psdi.mbo.custapp.CustomMboSet', 1, 'ASSETSPECID'),
 ('LOCATIONSPEC', 'psdi.mbo.custapp.CustomMboSet', 1, 'LOCATIONSPECID'),
 ('CISPEC', 'psdi.mbo.custapp.CustomMboSet', 1, 'CISPECID');
insert into maxattribute (objectname, attributename, maxtype, length, persistent) values
 ('CLASSSTRUCTURE', 'CLASSSTRUCTUREUID', 'BIGINT', 0, 1), ('CLASSSTRUCTURE', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('CLASSSTRUCTURE', 'CLASSIFICATIONID', 'UPPER', 30, 1), ('CLASSSTRUCTURE', 'PARENT', 'UPPER', 20, 1),
 ('CLASSSTRUCTURE', 'DESCRIPTION', 'ALN', 100, 1),
 ('CLASSSPEC', 'CLASSSPECID', 'BIGINT', 0, 1), ('CLASSSPEC', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('CLASSSPEC', 'ASSETATTRID', 'UPPER', 20, 1),
 ('ASSETSPEC', 'ASSETSPECID', 'BIGINT', 0, 1), ('ASSETSPEC', 'ASSETNUM', 'UPPER', 12, 1), ('ASSETSPEC', 'SITEID', 'UPPER', 8, 1),
 ('ASSETSPEC', 'ASSETATTRID', 'UPPER', 20, 1), ('ASSETSPEC', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('LOCATIONSPEC', 'LOCATIONSPECID', 'BIGINT', 0, 1), ('LOCATIONSPEC', 'LOCATION', 'UPPER', 12, 1),
 ('LOCATIONSPEC', 'SITEID', 'UPPER', 8, 1), ('LOCATIONSPEC', 'ASSETATTRID', 'UPPER', 20, 1),
 ('LOCATIONSPEC', 'CLASSSTRUCTUREID', 'UPPER', 20, 1),
 ('CISPEC', 'CISPECID', 'BIGINT', 0, 1), ('CISPEC', 'CINUM', 'UPPER', 150, 1), ('CISPEC', 'ASSETATTRID', 'UPPER', 20, 1),
 ('CISPEC', 'CLASSSTRUCTUREID', 'UPPER', 20, 1);
insert into maxrelationship (name, parent, child, whereclause) values
 ('ASSETSPECCLASS', 'ASSET', 'ASSETSPEC', 'assetnum = :assetnum and siteid = :siteid'),
 ('LOCATIONSSPECCLASS', 'LOCATIONS', 'LOCATIONSPEC', 'location = :location and siteid = :siteid'),
 ('CISPECCLASS', 'CI', 'CISPEC', 'cinum = :cinum');
merge into maxobject (objectname, classname, persistent, uniquecolumnname) key (objectname) values
 ('COMPANIES', 'psdi.mbo.custapp.CustomMboSet', 1, 'COMPANIESID');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('COMPANIES', 'COMPANIESID', 'BIGINT', 0, 1), ('COMPANIES', 'COMPANY', 'UPPER', 12, 1),
 ('COMPANIES', 'ORGID', 'UPPER', 8, 1), ('COMPANIES', 'NAME', 'ALN', 50, 1);
-- security groups, their users and row restrictions; solutions and service items (issue 9)
merge into maxobject (objectname, classname, persistent, uniquecolumnname, extendsobject, entityname) key (objectname) values
 ('CONDITION', 'psdi.app.system.ConditionSet', 1, 'CONDITIONID', null, null),
 ('SECURITYRESTRICT', 'psdi.app.signature.SecurityRestrictSet', 1, 'SECURITYRESTRICTID', null, null),
 ('MAXGROUP', 'psdi.app.signature.MaxGroupSet', 1, 'MAXGROUPID', null, null),
 ('GROUPUSER', 'psdi.mbo.custapp.CustomMboSet', 1, 'GROUPUSERID', null, null),
 ('MAXUSER', 'psdi.mbo.custapp.CustomMboSet', 1, 'MAXUSERID', null, null),
 ('SOLUTION', 'psdi.mbo.custapp.CustomMboSet', 1, 'SOLUTIONID', null, null),
 ('SERVICEITEMS', 'psdi.mbo.custapp.CustomMboSet', 1, 'ITEMID', 'ITEM', 'ITEM');
merge into maxattribute (objectname, attributename, maxtype, length, persistent) key (objectname, attributename) values
 ('CONDITION', 'CONDITIONID', 'BIGINT', 0, 1), ('CONDITION', 'CONDITIONNUM', 'UPPER', 25, 1),
 ('CONDITION', 'DESCRIPTION', 'ALN', 100, 1), ('CONDITION', 'TYPE', 'UPPER', 10, 1),
 ('CONDITION', 'EXPRESSION', 'ALN', 4000, 1), ('CONDITION', 'CLASSNAME', 'ALN', 256, 1),
 ('SECURITYRESTRICT', 'SECURITYRESTRICTID', 'BIGINT', 0, 1), ('SECURITYRESTRICT', 'GROUPNAME', 'UPPER', 30, 1),
 ('SECURITYRESTRICT', 'APP', 'UPPER', 10, 1), ('SECURITYRESTRICT', 'OBJECTNAME', 'UPPER', 30, 1),
 ('SECURITYRESTRICT', 'ATTRIBUTENAME', 'UPPER', 50, 1), ('SECURITYRESTRICT', 'REEVALUATE', 'YORN', 1, 1),
 ('SECURITYRESTRICT', 'RESTRICTION', 'UPPER', 20, 1), ('SECURITYRESTRICT', 'CONDITIONNUM', 'UPPER', 25, 1),
 ('SECURITYRESTRICT', 'TYPE', 'UPPER', 10, 1),
 ('MAXGROUP', 'MAXGROUPID', 'BIGINT', 0, 1), ('MAXGROUP', 'GROUPNAME', 'UPPER', 30, 1), ('MAXGROUP', 'DESCRIPTION', 'ALN', 100, 1),
 ('GROUPUSER', 'GROUPUSERID', 'BIGINT', 0, 1), ('GROUPUSER', 'USERID', 'UPPER', 30, 1), ('GROUPUSER', 'GROUPNAME', 'UPPER', 30, 1),
 ('MAXUSER', 'MAXUSERID', 'BIGINT', 0, 1), ('MAXUSER', 'USERID', 'UPPER', 30, 1), ('MAXUSER', 'PERSONID', 'UPPER', 30, 1),
 ('MAXUSER', 'STATUS', 'UPPER', 20, 1),
 ('SOLUTION', 'SOLUTIONID', 'BIGINT', 0, 1), ('SOLUTION', 'SOLUTION', 'UPPER', 20, 1);
merge into maxdomain (domainid, domaintype, maxtype, length) key (domainid) values
 ('RESTRICTLEVEL', 'SYNONYM', 'UPPER', 20), ('RESTRICTTYPE', 'SYNONYM', 'UPPER', 10), ('CONDTYPE', 'SYNONYM', 'UPPER', 10);
merge into synonymdomain (domainid, maxvalue, value, description, defaults) key (domainid, maxvalue, value) values
 ('RESTRICTLEVEL', 'QUALIFIED', 'QUALIFIED', 'Qualified', 1), ('RESTRICTLEVEL', 'HIDDEN', 'HIDDEN', 'Hidden', 1),
 ('RESTRICTTYPE', 'ROW', 'ROW', 'Row', 1), ('RESTRICTTYPE', 'ATTRIBUTE', 'ATTRIBUTE', 'Attribute', 1),
 ('CONDTYPE', 'EXPRESSION', 'EXPRESSION', 'Expression', 1), ('CONDTYPE', 'CLASS', 'CLASS', 'Class', 1);
merge into maxrelationship (parent, name, child, whereclause) key (parent, name) values
 ('MAXGROUP', 'SECURITYRESTRICT', 'SECURITYRESTRICT', 'groupname = :groupname'),
 ('MAXGROUP', 'GROUPOBJRESTRICT', 'SECURITYRESTRICT', 'groupname = :groupname and objectname is not null'),
 ('GROUPUSER', 'MAXGROUP', 'MAXGROUP', 'groupname = :groupname'),
 ('MAXUSER', 'GROUPUSER', 'GROUPUSER', 'userid = :userid'),
 ('PERSON', 'USER', 'MAXUSER', 'personid = :personid'),
 ('SECURITYRESTRICT', 'CONDITION', 'CONDITION', 'conditionnum = :conditionnum');
merge into maxattribute (objectname, attributename, maxtype, length, persistent, autokeyname) key (objectname, attributename) values
 ('CONDITION', 'CONDITIONNUM', 'UPPER', 25, 1, 'CONDITIONNUM');
merge into autokey (autokeyname, seed) key (autokeyname) values ('CONDITIONNUM', 1000);
