/*
 * Serves the column list for the current layout from whichever scope holds it, reloading only when
 * the layout changes. The constructor runs the column load operation when the current layout id
 * differs from the id stored in the session, then stores the new id, so later requests for the
 * same layout reuse the loaded list. The getters return the whole list, filter it by unit, or find
 * one column by id, returning a shared empty list or null when there is nothing to read.
 */
package com.solririx.portal.loader;

import com.solririx.portal.column.ColumnBean;
import com.solririx.utils.RequestHelper;

import consts.PropKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ColumnLoader extends AbstractLoader {

    private static List<ColumnBean> NULL_COLUMN_LIST = new ArrayList<ColumnBean>(0);

    public ColumnLoader(HttpServletRequest request) {
        super();
        setOperation(PropKey.__COLUMN_LOAD_OPERATION);

        setRequest(request);
        RequestHelper requestHelper = getRequestHelper();
        String currentLayoutId = (String) requestHelper.getValueFromAllScopes(PropKey.__CURRENT_LAYOUT_ID_TAG);
        // Without a current layout id nothing is loaded and the stored session id is left
        // unchanged.
        if (currentLayoutId == null || "".equals(currentLayoutId.trim())) {
            System.out.println("public ColumnLoader(HttpServletRequest request)::currentLayoutId" + "==null");
            return;
        }
        String cacheLayoutId = (String) requestHelper.getValueFromAllScopes(PropKey.__LAYOUTS_ID_OF_USER_CURRENT_COLUMNS);
        // Storing the id after load means each layout is loaded once until another id arrives; a
        // missing stored id always triggers a load.
        if (!currentLayoutId.equals(cacheLayoutId)) {
            load();
            requestHelper.setSessionAttribute(PropKey.__LAYOUTS_ID_OF_USER_CURRENT_COLUMNS, currentLayoutId);
        }
    }

    public List<ColumnBean> getColumnList() {
        RequestHelper requestHelper = getRequestHelper();
        if (requestHelper == null) {
            return NULL_COLUMN_LIST;
        }
        List<ColumnBean> columnList = (List<ColumnBean>) requestHelper.getValueFromAllScopes(PropKey.__COLUMN_LIST);
        if (columnList == null) {
            System.out.println("columnList" + "==null");
            return NULL_COLUMN_LIST;
        }
        // An empty list is swapped for the shared empty instance, so callers get the stored list
        // itself only when it has entries.
        int columnSize = columnList.size();
        if (columnSize == 0) {
            System.out.println("columnSize" + "==0");
            return NULL_COLUMN_LIST;
        }
        return columnList;
    }

    public List<ColumnBean> getColumnList(String unitId) {
        RequestHelper requestHelper = getRequestHelper();
        if (requestHelper == null || unitId == null) {
            System.out.println("requestHelper==null||unitId==null");
            return NULL_COLUMN_LIST;
        }
        List<ColumnBean> columnList = (List<ColumnBean>) requestHelper.getValueFromAllScopes(PropKey.__COLUMN_LIST);
        if (columnList == null) {
            System.out.println("columnList" + "==null");
            return NULL_COLUMN_LIST;
        }
        int columnSize = columnList.size();
        if (columnSize == 0) {
            System.out.println("columnSize" + "==0");
            return NULL_COLUMN_LIST;
        }
        List<ColumnBean> columnListOfUnit = new ArrayList<ColumnBean>();
        Map<String, String> columnMap = new HashMap<String, String>();
        ColumnBean columnBean = null;
        for (int i = 0; i < columnSize; i++) {
            columnBean = columnList.get(i);
            String _columnId = columnBean.getColumnId();
            String _unitId = columnBean.getUnitId();
            // Keeps the first column for each id whose unit equals unitId and skips later entries
            // with the same id: from (c1,u1), (c1,u1), (c2,u2) with unitId u1, only the first c1
            // is kept.
            if (columnMap.get(_columnId) != null || !_unitId.equals(unitId)) {
                continue;
            }
            columnListOfUnit.add(columnBean);
            columnMap.put(_columnId, _columnId);
        }
        columnMap.clear();
        columnMap = null;
        return columnListOfUnit;
    }

    public ColumnBean getColumnBean(String columnId) {
        RequestHelper requestHelper = getRequestHelper();
        if (requestHelper == null || columnId == null) {
            System.out.println("requestHelper==null||columnId==null" + ", return null");
            return null;
        }

        List<ColumnBean> columnList = (List<ColumnBean>) requestHelper.getValueFromAllScopes(PropKey.__COLUMN_LIST);
        if (columnList == null) {
            System.out.println("columnList" + "==null" + ", return null");
            return null;
        }
        int columnSize = columnList.size();
        if (columnSize == 0) {
            System.out.println("columnSize" + "==0" + ", return null");
            return null;
        }
        ColumnBean columnBean = null;
        // Linear scan that returns the first column with a matching id; if nothing matches, the
        // method ends with null.
        for (int i = 0; i < columnSize; i++) {
            columnBean = columnList.get(i);
            String _columnId = columnBean.getColumnId();
            if (_columnId.equals(columnId)) {
                return columnBean;
            }
        }
        System.out.println("return columnBean" + "==null;");
        return null;
    }

    public static void main(String[] args) {

    }

}
