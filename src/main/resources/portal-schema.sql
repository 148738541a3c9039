-- The portal's tables. Column names are the bean properties they fill.

CREATE TABLE portal_channel (
    channelId VARCHAR(64) PRIMARY KEY,
    sysId VARCHAR(64) NOT NULL,
    channelName VARCHAR(200),
    channelUrl VARCHAR(500),
    channelDesc VARCHAR(500),
    defaultOrder INT DEFAULT 0,
    defaultShow INT DEFAULT 1,
    defaultSelect INT DEFAULT 0
);

CREATE TABLE portal_composite_column (
    ccId VARCHAR(64) PRIMARY KEY,
    sysId VARCHAR(64) NOT NULL,
    channelId VARCHAR(64),
    columnId VARCHAR(64),
    parentId VARCHAR(64),
    showName VARCHAR(200),
    showOrder INT DEFAULT 0,
    showHeight VARCHAR(20),
    beforeIcon VARCHAR(200),
    afterIcon VARCHAR(200)
);

CREATE TABLE portal_layout (
    layoutId VARCHAR(64) PRIMARY KEY,
    channelId VARCHAR(64) NOT NULL,
    layoutName VARCHAR(200),
    layoutTempl VARCHAR(200),
    layoutDesc VARCHAR(500),
    defaultOrder INT DEFAULT 0,
    defaultSelect INT DEFAULT 0,
    defaultShow INT DEFAULT 1
);

CREATE TABLE portal_unit (
    unitId VARCHAR(64) PRIMARY KEY,
    layoutId VARCHAR(64) NOT NULL,
    showOrder INT DEFAULT 0
);

CREATE TABLE portal_info_type (
    infoTypeId VARCHAR(64) PRIMARY KEY,
    infoTypeName VARCHAR(200),
    infoTypeCode VARCHAR(64),
    listLink VARCHAR(500),
    manageLink VARCHAR(500)
);

CREATE TABLE portal_info_type_params (
    paramsId VARCHAR(64) PRIMARY KEY,
    infoTypeId VARCHAR(64) NOT NULL,
    paramsVar VARCHAR(64) NOT NULL,
    paramsName VARCHAR(200),
    paramsValue VARCHAR(500),
    paramsDefValue VARCHAR(500),
    paramsDesc VARCHAR(500)
);

CREATE TABLE portal_column (
    columnId VARCHAR(64) PRIMARY KEY,
    sysId VARCHAR(64),
    unitId VARCHAR(64) NOT NULL,
    infoTypeId VARCHAR(64),
    columnName VARCHAR(200),
    moreLink VARCHAR(500),
    defaultOrder INT DEFAULT 0,
    defaultShow INT DEFAULT 1,
    defaultOpen INT DEFAULT 1,
    defaultMove INT DEFAULT 1,
    informationManageId VARCHAR(64),
    funPrivTypeId VARCHAR(64),
    defautRoleId VARCHAR(64),
    manageLink VARCHAR(500)
);

CREATE TABLE portal_column_params (
    paramsId VARCHAR(64) PRIMARY KEY,
    columnId VARCHAR(64) NOT NULL,
    paramsVar VARCHAR(64) NOT NULL,
    paramsName VARCHAR(200),
    paramsValue VARCHAR(500),
    paramsDefValue VARCHAR(500),
    paramsDesc VARCHAR(500)
);

-- Each user's own settings beside the defaults

CREATE TABLE portal_user_system (
    userId VARCHAR(64) NOT NULL,
    sysId VARCHAR(64) NOT NULL,
    isSelected INT,
    userOrder INT,
    isShow INT,
    PRIMARY KEY (userId, sysId)
);

CREATE TABLE portal_user_channel (
    userId VARCHAR(64) NOT NULL,
    channelId VARCHAR(64) NOT NULL,
    sysId VARCHAR(64),
    channelOrder INT,
    isCurrent INT,
    isShow INT,
    PRIMARY KEY (userId, channelId)
);

CREATE TABLE portal_user_layout (
    userId VARCHAR(64) NOT NULL,
    layoutId VARCHAR(64) NOT NULL,
    channelId VARCHAR(64),
    isSelected INT,
    isShow INT,
    showOrder INT,
    PRIMARY KEY (userId, layoutId)
);

CREATE TABLE portal_user_column (
    userId VARCHAR(64) NOT NULL,
    columnId VARCHAR(64) NOT NULL,
    layoutId VARCHAR(64),
    unitId VARCHAR(64),
    isShow INT,
    isOpen INT,
    isMove INT,
    showOrder INT,
    PRIMARY KEY (userId, columnId)
);
