// The portal page's client: switches of system, channel and layout through the ajax updaters, and
// the Personalizer that LayoutTag's script fills with the layout's units and columns.

function portalAjax(query) {
    var base = document.body.getAttribute('data-base');
    return fetch(base + 'ajax?' + query, { method: 'POST', credentials: 'same-origin' }).then(function (response) {
        return response.text();
    });
}

function updater(name, operation) {
    return 'ajaxApi=com.solririx.portal.updater.' + name + '&operation=' + operation;
}

function switchSystem(sysId) {
    portalAjax(updater('SystemUpdater', 'saveUserSystem') + '&sysId=' + encodeURIComponent(sysId)).then(function (address) {
        window.location.href = address || window.location.href;
    });
    return false;
}

function switchChannel(channelId) {
    portalAjax(updater('ChannelUpdater', 'saveUserChannel') + '&channelId=' + encodeURIComponent(channelId)).then(function () {
        window.location.reload();
    });
    return false;
}

function switchLayout(layoutId) {
    portalAjax(updater('LayoutUpdater', 'saveUserLayout') + '&layoutId=' + encodeURIComponent(layoutId)).then(function () {
        window.location.reload();
    });
    return false;
}

function Personalizer() {
    this.layout = { layoutId: null };
    this.units = [];
    this.columns = [];
}

Personalizer.prototype.regUint = function (unitId) {
    this.units.push(unitId);
};

Personalizer.prototype.regColumn = function (unitId, columnId, columnName, isShow, isOpen, isMove) {
    this.columns.push({ unitId: unitId, columnId: columnId, columnName: columnName, isShow: isShow, isOpen: isOpen, isMove: isMove });
};

Personalizer.prototype.column = function (columnId) {
    return this.columns.filter(function (column) { return column.columnId === columnId; })[0];
};

// Saves every column's unit, flags and order (its place in the list) through ColumnUpdater.
Personalizer.prototype.save = function () {
    var query = updater('ColumnUpdater', 'saveUserColumn');
    this.columns.forEach(function (column, index) {
        query += '&columnId=' + encodeURIComponent(column.columnId) + '&unitId=' + encodeURIComponent(column.unitId)
            + '&isShow=' + column.isShow + '&isOpen=' + column.isOpen + '&isMove=' + column.isMove + '&showOrder=' + index;
    });
    portalAjax(query).then(function () {
        window.location.reload();
    });
    return false;
};

Personalizer.prototype.hideColumn = function (columnId) {
    this.column(columnId).isShow = 0;
    return this.save();
};

Personalizer.prototype.moveColumn = function (columnId, unitId) {
    var column = this.column(columnId);
    column.unitId = unitId;
    this.columns.splice(this.columns.indexOf(column), 1);
    this.columns.push(column);
    return this.save();
};
