-- The portal's first channels, layouts, units, columns and info type, for the two systems.

INSERT INTO portal_info_type (infoTypeId, infoTypeName, infoTypeCode, listLink, manageLink) VALUES
    ('T1', 'Articles', 'article', 'jsp/wsites/${sysCode}/index.jsp',
     'jsp/wsites/${sysCode}/index.jsp?columnId=${columnId}');

INSERT INTO portal_channel (channelId, sysId, channelName, defaultOrder, defaultSelect) VALUES
    ('C1', 'S1', 'Home', 0, 1),
    ('C2', 'S1', 'News', 1, 0),
    ('C3', 'S2', 'Desk', 0, 1);

INSERT INTO portal_layout (layoutId, channelId, layoutName, layoutTempl, defaultOrder, defaultSelect) VALUES
    ('L1', 'C1', 'Two units', 'home.jsp', 0, 1),
    ('L2', 'C1', 'One unit', 'single.jsp', 1, 0),
    ('L3', 'C2', 'News', 'news.jsp', 0, 1),
    ('L4', 'C3', 'Desk', 'desk.jsp', 0, 1);

INSERT INTO portal_unit (unitId, layoutId, showOrder) VALUES
    ('U1', 'L1', 0), ('U2', 'L1', 1), ('U3', 'L2', 0), ('U4', 'L3', 0), ('U5', 'L4', 0);

INSERT INTO portal_column (columnId, sysId, unitId, infoTypeId, columnName, defaultOrder) VALUES
    ('COL1', 'S1', 'U1', 'T1', 'Notices', 0),
    ('COL2', 'S1', 'U1', 'T1', 'Events', 1),
    ('COL3', 'S1', 'U2', 'T1', 'Links', 2),
    ('COL4', 'S1', 'U3', 'T1', 'Overview', 0),
    ('COL5', 'S1', 'U4', 'T1', 'Headlines', 0),
    ('COL6', 'S2', 'U5', 'T1', 'Tasks', 0);

INSERT INTO portal_composite_column (ccId, sysId, channelId, columnId, showName, showOrder) VALUES
    ('1', 'S1', 'C2', 'COL5', 'Headlines', 5);
