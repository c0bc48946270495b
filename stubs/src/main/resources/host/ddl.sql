-- Stand-in host: the data dictionary tables the business objects, scripts and web client read.
create table maxobject (objectname varchar(30) not null primary key, classname varchar(256), description varchar(100),
  persistent integer default 1, extendsobject varchar(30), entityname varchar(30), uniquecolumnname varchar(30),
  servicename varchar(18), maxobjectid bigint);
create table maxattribute (objectname varchar(30) not null, attributename varchar(50) not null, attributeno integer,
  maxtype varchar(8) default 'ALN', length integer default 0, scale integer default 0, persistent integer default 1,
  required integer default 0, classname varchar(256), domainid varchar(18), defaultvalue varchar(50),
  autokeyname varchar(40), title varchar(80), remarks varchar(512), maxattributeid bigint,
  primary key (objectname, attributename));
create table maxrelationship (name varchar(30) not null, parent varchar(30) not null, child varchar(30) not null,
  whereclause varchar(4000), remarks varchar(512), maxrelationshipid bigint, primary key (parent, name));
create table maxdomain (domainid varchar(18) not null primary key, domaintype varchar(16), maxtype varchar(8),
  length integer, description varchar(100), maxdomainid bigint);
create table synonymdomain (domainid varchar(18) not null, maxvalue varchar(50) not null, value varchar(50) not null,
  description varchar(100), defaults integer default 0, orgid varchar(8), siteid varchar(8), synonymdomainid bigint);
create table alndomain (domainid varchar(18) not null, value varchar(254) not null, description varchar(100),
  orgid varchar(8), siteid varchar(8), alndomainid bigint);
create table numericdomain (domainid varchar(18) not null, value decimal(20,4) not null, description varchar(100),
  orgid varchar(8), siteid varchar(8), numericdomainid bigint);
create table maxvars (varname varchar(18) not null, varvalue varchar(512), orgid varchar(8), siteid varchar(8), maxvarsid bigint);
create table maxvartype (varname varchar(18) not null primary key, type varchar(8), defaultvalue varchar(512));
create table autokey (autokeyname varchar(40) not null, seed bigint default 1000, prefix varchar(10), orgid varchar(8),
  siteid varchar(8), autokeyid bigint);
create table maxservice (servicename varchar(18) not null primary key, classname varchar(256));
create table maxapps (app varchar(10) not null primary key, description varchar(100), maintbname varchar(30), apptype varchar(10));
-- the stand-in's presentation: the bean class and the object or relationship of an app's controls (the app
-- itself under its own name, its dialogs and tables under their ids)
create table maxpresentation (app varchar(10) not null, controlid varchar(40) not null, beanclass varchar(256),
  mboname varchar(30), relationship varchar(30), primary key (app, controlid));
create table dummy_table (dummyid bigint, dummy_yorn integer);
insert into dummy_table (dummyid, dummy_yorn) values (1, 1);

-- The host's dictionary, security and menu tables that the database tools read and write.
alter table maxobject add column if not exists eauditenabled integer default 0;
alter table maxobject add column if not exists eauditfilter varchar(4000);
alter table maxobject add column if not exists esigfilter varchar(4000);
alter table maxobject add column if not exists imported integer default 0;
alter table maxobject add column if not exists internal integer default 0;
alter table maxobject add column if not exists isview integer default 0;
alter table maxobject add column if not exists mainobject integer default 0;
alter table maxobject add column if not exists siteorgtype varchar(20);
alter table maxobject add column if not exists userdefined integer default 0;
alter table maxobject add column if not exists restricted integer default 0;
create table maxobjectcfg as select * from maxobject where 1 = 0;
alter table maxobjectcfg add column changed varchar(1);
alter table maxattribute add column if not exists entityname varchar(30);
alter table maxattribute add column if not exists columnname varchar(50);
alter table maxattribute add column if not exists alias varchar(50);
alter table maxattribute add column if not exists canautonum integer default 0;
alter table maxattribute add column if not exists eauditenabled integer default 0;
alter table maxattribute add column if not exists esigenabled integer default 0;
alter table maxattribute add column if not exists isldowner integer default 0;
alter table maxattribute add column if not exists ispositive integer default 0;
alter table maxattribute add column if not exists localizable integer default 0;
alter table maxattribute add column if not exists mlinuse integer default 0;
alter table maxattribute add column if not exists mlsupported integer default 0;
alter table maxattribute add column if not exists mustbe integer default 0;
alter table maxattribute add column if not exists primarykeycolseq integer;
alter table maxattribute add column if not exists restricted integer default 0;
alter table maxattribute add column if not exists sameasobject varchar(30);
alter table maxattribute add column if not exists sameasattribute varchar(50);
alter table maxattribute add column if not exists searchtype varchar(10);
alter table maxattribute add column if not exists userdefined integer default 0;
alter table maxattribute add column if not exists handlecolumnname varchar(50);
alter table maxattribute add column if not exists sequencename varchar(30);
create table maxattributecfg as select * from maxattribute where 1 = 0;
alter table maxattributecfg add column changed varchar(1);
create table maxtable (tablename varchar(30) not null primary key, uniquecolumnname varchar(30), trigroot varchar(30),
  root varchar(30), maxtableid bigint);
create table maxtablecfg (tablename varchar(30) not null primary key, uniquecolumnname varchar(30), trigroot varchar(30),
  root varchar(30), changed varchar(1), maxtableid bigint);
create table maxview (viewname varchar(30) not null primary key, viewselect varchar(4000), viewfrom varchar(4000),
  viewwhere varchar(4000), automaintain integer default 1, maxviewid bigint);
create table maxviewcfg (viewname varchar(30) not null primary key, viewselect varchar(4000), viewfrom varchar(4000),
  viewwhere varchar(4000), automaintain integer default 1, changed varchar(1), maxviewid bigint);
create table maxviewcolumn (viewname varchar(30) not null, viewcolumnname varchar(50) not null, tablename varchar(30),
  tablecolumnname varchar(50), tablecolname varchar(50), samestorageas varchar(30), maxviewcolumnid bigint);
create table maxviewcolumncfg (viewname varchar(30) not null, viewcolumnname varchar(50) not null, tablename varchar(30),
  tablecolumnname varchar(50), tablecolname varchar(50), samestorageas varchar(30), changed varchar(1), maxviewcolumnid bigint);
alter table maxrelationship add column if not exists cardinality varchar(10);
create table maxdomainlink (objectname varchar(30) not null, attributename varchar(50) not null, domainid varchar(18),
  maxdomainlinkid bigint);
create table crossoverdomain (domainid varchar(18) not null, sourcefield varchar(50), destfield varchar(50),
  sourcecondition varchar(4000), destcondition varchar(4000), crossoverdomainid bigint);
create table maxtabledomain (domainid varchar(18) not null primary key, objectname varchar(30), validtnwhereclause varchar(4000),
  maxtabledomainid bigint);
create table maxsysindexes (name varchar(30) not null primary key, tbname varchar(30), uniquerule varchar(1),
  clustered integer default 0, textsearch integer default 0, changed varchar(1), storagepartition varchar(30), maxsysindexesid bigint);
create table maxsyskeys (ixname varchar(30) not null, colname varchar(50) not null, colseq integer, ordering varchar(4),
  changed varchar(1), maxsyskeysid bigint);
create table maxsequence (tbname varchar(30), name varchar(50), maxvalue bigint, maxreserved bigint, sequencename varchar(30),
  maxsequenceid bigint);
create table maxgroup (groupname varchar(30) not null primary key, description varchar(100), independent integer default 0,
  authallsites integer default 0, maxgroupid bigint);
create table applicationauth (groupname varchar(30) not null, app varchar(10) not null, optionname varchar(25) not null,
  conditionnum varchar(25), applicationauthid bigint);
create table sigoption (app varchar(10) not null, optionname varchar(25) not null, description varchar(100),
  esigenabled integer default 0, visible integer default 1, alsogrants varchar(254), alsorevokes varchar(254),
  prerequisite varchar(254), langcode varchar(4), sigoptionid bigint);
create table maxmenu (menutype varchar(10) not null, moduleapp varchar(10) not null, position integer, subposition integer,
  elementtype varchar(10), keyvalue varchar(40), headerdescription varchar(100), url varchar(254), visible integer default 1,
  image varchar(100), accesskey varchar(30), tabdisplay varchar(10), maxmenuid bigint);
alter table maxapps add column if not exists originalapp varchar(10);
alter table maxapps add column if not exists restrictions varchar(4000);
alter table maxapps add column if not exists maxappsid bigint;
create table condition (conditionnum varchar(25) not null, description varchar(100), type varchar(10), expression varchar(4000),
  classname varchar(256), langcode varchar(4), conditionid bigint);
create table ctrlgroup (ctrlgroupid bigint, groupname varchar(30), optionname varchar(25), app varchar(10), groupseq integer);
create table ctrlcondition (ctrlconditionid bigint, ctrlgroupid bigint, conditionnum varchar(25), conditionseq integer,
  reevaluate integer default 0);
create table ctrlcondprop (ctrlcondpropid bigint, ctrlconditionid bigint, property varchar(30), propertyvalue varchar(254),
  conditionresult integer default 1);
alter table maxvartype add column if not exists vartype varchar(10);
alter table maxvartype add column if not exists description varchar(100);
alter table maxvartype add column if not exists maxvartypeid bigint;
alter table autokey add column if not exists langcode varchar(4);
create table maxuser (userid varchar(30) not null primary key, personid varchar(30), status varchar(20),
  password varbinary(128), maxuserid bigint);
create table sctemplate (name varchar(30) not null primary key, description varchar(100), presentation clob, sctemplateid bigint);
create sequence maxmenuseq start with 1000;
create sequence applicationauthseq start with 1000;
create sequence sigoptionseq start with 1000;
create sequence maxappsseq start with 1000;
create sequence maxattributeseq start with 10000;
create sequence maxattributecfgseq start with 10000;
create sequence maxobjectseq start with 1000;
create sequence maxobjectcfgseq start with 1000;
create sequence maxrelationshipseq start with 1000;
create sequence maxdomainlinkseq start with 1000;
create sequence maxsyskeysseq start with 1000;
create sequence maxsysindexesseq start with 1000;
create sequence maxviewcolumnseq start with 1000;
create sequence maxviewcolumncfgseq start with 1000;
create sequence maxvarsseq start with 1000;
create sequence maxvartypeseq start with 1000;
create sequence autokeyseq start with 1000;
create sequence conditionseq start with 1000;
create sequence ctrlgroupseq start with 1000;
create sequence ctrlconditionseq start with 1000;
create sequence ctrlcondpropseq start with 1000;
create sequence wpitemseq;
alter table maxobject alter column maxobjectid set default next value for maxobjectseq;
alter table maxattribute alter column maxattributeid set default next value for maxattributeseq;
alter table maxrelationship alter column maxrelationshipid set default next value for maxrelationshipseq;
alter table maxvars alter column maxvarsid set default next value for maxvarsseq;
alter table maxapps alter column maxappsid set default next value for maxappsseq;
alter table maxvartype alter column maxvartypeid set default next value for maxvartypeseq;
-- the host's service level agreements and their assets and locations as the update scripts find them: native
-- tables whose rows V7110_184 moves into the add-on's service agreements, before V7110_192 gives the SLA object the
-- service agreement's attributes
create table sla (slaid bigint, slanum varchar(10), description varchar(100), slatype varchar(10), objectname varchar(30),
  status varchar(20), statusdate timestamp, startdate date, enddate date, reviewdate date, ranking integer, orgid varchar(8),
  siteid varchar(8), vendor varchar(12), slacalendar varchar(8), slashift varchar(8), slaorgid varchar(8),
  calccalendar varchar(8), calcshift varchar(8), calcorgid varchar(8), createby varchar(30), createdate timestamp,
  changeby varchar(30), changedate timestamp, escalation varchar(10), condition varchar(4000), slacontact varchar(30),
  langcode varchar(4), custvendorcontact varchar(30), classstructureid varchar(20), commoditygroup varchar(8),
  commodity varchar(8));
create table slaassetloc (slaassetlocid bigint, slanum varchar(10), location varchar(12), assetnum varchar(12),
  assettype varchar(16), siteid varchar(8));
-- the objects whose records choose among a domain's values by condition
create table if not exists maxdomvalcond (domainid varchar(18) not null, valueid varchar(256), objectname varchar(30),
  conditionnum varchar(25), maxdomvalcondid bigint);
-- the data set class through which a reconciliation run reads the records of each object
create table if not exists recondataset (objectname varchar(30) not null primary key, classname varchar(256));
-- the control a presentation control sits in (a table in a section), its bean's parent; none for the app
alter table maxpresentation add column if not exists parentcontrol varchar(40);
-- the cron task that runs escalations
create table if not exists crontaskdef (crontaskdefid bigint, crontaskname varchar(18));
insert into crontaskdef (crontaskdefid, crontaskname) values (1, 'ESCALATION');
-- the roles (MAXROLE), which the add-on's rows add to
create table if not exists maxrole (maxroleid bigint, maxrole varchar(30), type varchar(20), value varchar(4000));
create sequence if not exists maxroleseq;
