/*
 * Personalizes layout data for the current user by overlaying the user's saved settings on the
 * default records and exposing the sorted result as a request attribute. getPersonalizeLayoutList
 * handles the user's layouts and writes "personalizeLayoutList". getCurrentLayoutColumn handles
 * the current layout's columns and writes "layoutColumn". Both read lists from the shared
 * ResultBean and index the user's entries by id. Unlike the channel merge, they change the loaded
 * beans in place before sorting by defaultOrder. When the result failed or the default list is
 * empty, they only log and set no attribute.
 */
package com.solririx.portal.personalizer;

import com.solririx.business.AbstractBusinessExecutor;
import com.solririx.mydbc.bean.ResultBean;
import com.solririx.portal.column.ColumnBean;
import com.solririx.portal.layout.LayoutBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tools.tool;

/**
 * 页面布局数据个人化业务执行类
 */
public class LayoutPersonalizer extends AbstractBusinessExecutor {

	public void getPersonalizeLayoutList() {

		ResultBean resultBean = getResultBean();

		if (resultBean != null && resultBean.isSuccess()) {

			List<LayoutBean> userAllLayoutList = resultBean.getListResult("userAllLayoutList");

			// A null or empty layout list ends the method with only a log line, so the page gets
			// no personalizeLayoutList.
			int allSize = userAllLayoutList == null ? 0 : userAllLayoutList.size();

			if (allSize == 0) {
				System.out.println("[" + getClass().getName() + ".getLayoutList()]:allSize==0,return .");
				return;
			}

			List<LayoutBean> userPersonalizeLayoutList = resultBean.getListResult("userPersonalizeLayoutList");

			int selfSize = userPersonalizeLayoutList == null ? 0 : userPersonalizeLayoutList.size();

			// No personal entries: the full layout list is sorted and exposed as it is.
			if (selfSize == 0) {
				tool.sortList(userAllLayoutList, "defaultOrder", false);
				getRequest().setAttribute("personalizeLayoutList", userAllLayoutList);
				return;
			}

			LayoutBean layoutBean = null;

			Map<String, LayoutBean> layoutMap = new HashMap();

			// 将用户个人定义的布局属性加入到Map中
			for (int i = 0; i < selfSize; i++) {
				layoutBean = userPersonalizeLayoutList.get(i);
				// Keyed by layoutId, and a later duplicate replaces an earlier one.
				layoutMap.put(layoutBean.getLayoutId(), layoutBean);

			}

			// 进行个性化布局顺序匹配
			List<LayoutBean> newLayoutList = new ArrayList();

			LayoutBean tempLayoutBean = null;

			for (int i = 0; i < allSize; i++) {
				layoutBean = userAllLayoutList.get(i);
				tempLayoutBean = layoutMap.get(layoutBean.getLayoutId());
				// showOrder, isSelected and isShow overwrite the bean's default fields directly.
				// Layouts without a personal entry keep their defaults and are still included.
				if (tempLayoutBean != null) {
					layoutBean.setDefaultOrder(tempLayoutBean.getShowOrder());
					layoutBean.setDefaultSelect(tempLayoutBean.getIsSelected());
					layoutBean.setDefaultShow(tempLayoutBean.getIsShow());
				}
				newLayoutList.add(layoutBean);
			}

			// These calls come only after every bean has been added to newLayoutList, which is a
			// separate ArrayList from the lists passed here.
			tool.clear(layoutMap);

			tool.clear(userAllLayoutList);

			tool.clear(userPersonalizeLayoutList);

			tool.sortList(newLayoutList, "defaultOrder", false);

			getRequest().setAttribute("personalizeLayoutList", newLayoutList);

		} else {

			System.out.println("[" + getClass().getName()
					+ ".getLayoutList()]:resultBean==null||resultBean.isSuccess()==false");

		}

	}

	/**
	 * 重新设置当前布局的栏目
	 */
	public void getCurrentLayoutColumn() {

		// Merges the current layout's default columns with the user's per-column settings,
		// following the same steps as the layout merge.
		ResultBean resultBean = getResultBean();

		if (resultBean != null && resultBean.isSuccess()) {

			// 得到当前布局的缺省栏目集合
			List<ColumnBean> layoutColumnList = resultBean.getListResult("currentLayoutColumn");

			// A null or empty default column list logs and returns without setting layoutColumn.
			int allSize = layoutColumnList == null ? 0 : layoutColumnList.size();

			if (allSize == 0) {

				System.out.println("[" + getClass().getName() + ".getCurrentLayoutColumn()]:allSize==0,return .");

				return;
			}

			// 得到个人定义和配置的布局栏目集合
			List<ColumnBean> userPersonalizeColumnList = resultBean.getListResult("personalizeColumn");

			int selfSize = userPersonalizeColumnList == null ? 0 : userPersonalizeColumnList.size();

			// Without personal column settings, the default columns are sorted and exposed as
			// layoutColumn.
			if (selfSize == 0) {
				tool.sortList(layoutColumnList, "defaultOrder", false);
				getRequest().setAttribute("layoutColumn", layoutColumnList);
				return;
			}

			ColumnBean columnBean = null;

			Map<String, ColumnBean> columnMap = new HashMap();

			// 将用户个人定义的栏目属性加入到Map中
			for (int i = 0; i < selfSize; i++) {

				columnBean = userPersonalizeColumnList.get(i);

				// Keyed by columnId, and the last entry for an id wins.
				columnMap.put(columnBean.getColumnId(), columnBean);

			}

			// 进行个性化栏目顺序匹配
			List<ColumnBean> newColumnList = new ArrayList();

			ColumnBean tempColumnBean = null;

			for (int i = 0; i < allSize; i++) {
				columnBean = layoutColumnList.get(i);
				tempColumnBean = columnMap.get(columnBean.getColumnId());
				// The unitId is overridden too, so a personal setting can move a column into
				// another unit. Example: column C defaults to unit U1 with order 2, and the
				// personal entry has U2 and showOrder 0, so C ends up in U2 with defaultOrder 0.
				if (tempColumnBean != null) {
					columnBean.setUnitId(tempColumnBean.getUnitId());
					columnBean.setDefaultOrder(tempColumnBean.getShowOrder());
					columnBean.setDefaultOpen(tempColumnBean.getIsOpen());
					columnBean.setDefaultShow(tempColumnBean.getIsShow());
					columnBean.setDefaultMove(tempColumnBean.getIsMove());
				}

				newColumnList.add(columnBean);
			}

			// As with layouts, the merged list already holds every bean before these collections
			// are passed to tool.clear.
			tool.clear(columnMap);

			tool.clear(layoutColumnList);

			tool.clear(userPersonalizeColumnList);

			tool.sortList(newColumnList, "defaultOrder", false);

			getRequest().setAttribute("layoutColumn", newColumnList);

		} else {

			System.out.println("[" + getClass().getName()
					+ ".getCurrentLayoutColumn()]:resultBean==null||resultBean.isSuccess()==false");

		}

	}

}
