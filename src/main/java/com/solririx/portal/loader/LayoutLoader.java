/*
 * Builds the list of page layouts offered to a user by merging the default layouts held in the
 * request scopes with the user's saved layout settings, and records which layout is current. The
 * constructor sets the layout-load operation and the request, then calls load() from
 * AbstractLoader, which fills the scopes. getLayoutList reads the results from there and retries
 * load() once if the default list is empty. Default layout beans are changed in place (order,
 * selection, show flags) before sorting by defaultOrder. currentLayout is set only as a side
 * effect of getLayoutList, so read it after that call.
 */
package com.solririx.portal.loader;

import com.solririx.portal.layout.LayoutBean;
import com.solririx.utils.RequestHelper;

import consts.PropKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import tools.tool;

public class LayoutLoader extends AbstractLoader {
	
	/**
	 * Shared empty list returned whenever nothing can be loaded; every such caller gets this same
	 * instance.
	 */
	private static List<LayoutBean> NULL_LAYOUT_LIST = new ArrayList<LayoutBean>(0);
	
	/**
	 * Null until getLayoutList picks a layout. With no user settings it stays null if no default
	 * layout is flagged selected.
	 */
	private LayoutBean currentLayout;
	
	public LayoutBean getCurrentLayout() {
		return currentLayout;
	}
	
	public void setCurrentLayout(LayoutBean currentLayout) {
		this.currentLayout = currentLayout;
	}
	
	/**
	 * Loads eagerly so the scopes already hold the layout list before getLayoutList reads it.
	 */
	public LayoutLoader(HttpServletRequest request){
		this.setOperation(PropKey.__LAYOUT_LOAD_OPERATION);
		this.setRequest(request);
		load();
	}
	
	/**
	 * 获取用户定制的布局信息
	 * @return
	 */
	public List<LayoutBean> getLayoutList(){
		LayoutBean layoutBean = null;
		RequestHelper requestHelper = this.getRequestHelper();
		if(requestHelper == null){
			System.out.println("["+this.getClass().getName()+".getChannelList()]:requestHelper==null，return NULL_LAYOUT_LIST");
			return NULL_LAYOUT_LIST;
		}
		
		//默认加载的布局信息
		List<LayoutBean> layoutList = (List<LayoutBean>)requestHelper.getValueFromAllScopes(PropKey.__LAYOUT_LIST);
		int layoutSize = layoutList == null ? 0 : layoutList.size();
		// An empty or missing default list triggers one more load with the layout operation before
		// giving up.
		if(layoutSize == 0){
			System.out.println("["+this.getClass().getName()+".getLayoutList()]:layoutSize==0 loading......");
			this.setOperation(PropKey.__LAYOUT_LOAD_OPERATION);
			load();
		}
		// Re-read because load() leaves its results in the scopes rather than returning them.
		layoutList = (List<LayoutBean>)requestHelper.getValueFromAllScopes(PropKey.__LAYOUT_LIST);
		layoutSize = layoutList == null ? 0 : layoutList.size();
		if(layoutSize == 0){
			System.out.println("["+this.getClass().getName()+".getLayoutList()]:layoutSize==0 return NULL_LAYOUT_LIST");
			return NULL_LAYOUT_LIST;
		}
		
		// Saved per-user settings; each entry is matched to a default layout by layout id.
		List<LayoutBean> userLayoutList = (List<LayoutBean>)requestHelper.getValueFromAllScopes("userLayoutList");
		int userSize = userLayoutList == null ? 0 : userLayoutList.size();
		//如果用户定制信息不存在，直接加载默认布局信息
		if(userSize == 0){
			// The first layout flagged selected, either by the user or by default, becomes
			// current. The scan follows the stored order, before sorting.
			for(int i = 0; i < layoutSize; i++){
				layoutBean = layoutList.get(i);
				if(layoutBean.getIsSelected() == LayoutBean.SELECTED || layoutBean.getDefaultSelect() == LayoutBean.SELECTED){
					this.setCurrentLayout(layoutBean);
					break;
				}
			}
			// Sorts the list held in the scopes itself, so later readers see it reordered.
			tool.sortList(layoutList, "defaultOrder", false);
			return layoutList;
		}
		
		//将布局信息放入map
		Map<String,LayoutBean> layoutMap = new HashMap<String,LayoutBean>();
		for(int i = 0; i < userSize; i++){
			layoutBean = userLayoutList.get(i);
			// If two saved settings share a layout id, the later one wins.
			layoutMap.put(layoutBean.getLayoutId(), layoutBean);
		}
		
		List<LayoutBean> newLayoutList = new ArrayList<LayoutBean>();
		LayoutBean tempLayoutBean = null;
		LayoutBean defaultSelectLayout = null;
		for(int i = 0; i < layoutSize; i++){
			layoutBean = layoutList.get(i);
			tempLayoutBean = layoutMap.get(layoutBean.getLayoutId());
			
			//去掉用户删除的布局信息
			if(tempLayoutBean != null && tempLayoutBean.getIsShow() == 0){
				// Layouts the user hid (isShow 0) are left out entirely and can't become current.
				continue;
			}
			
			//如果用户布局信息中没有此布局，将“显示顺序”接着用户分页信息里设置的布局的顺序，并放在队尾
			if(layoutBean.getDefaultSelect() == LayoutBean.SELECTED){
				// The last kept layout marked default-selected; used only if no saved setting
				// marks one selected.
				defaultSelectLayout = layoutBean;
			}
			if(tempLayoutBean == null){
				// Layouts with no saved setting get order numbers continuing from the number of
				// saved settings. With 3 settings, two new layouts get 3 and 4.
				layoutBean.setDefaultOrder(userSize++);
			}else{
				layoutBean.setDefaultOrder(tempLayoutBean.getShowOrder());
				layoutBean.setDefaultSelect(tempLayoutBean.getIsSelected());
				layoutBean.setDefaultShow(tempLayoutBean.getIsShow());
				if(tempLayoutBean.getIsSelected() == LayoutBean.SELECTED){
					// A layout the user marked selected overrides any default selection; if
					// several are marked, the last one wins.
					this.setCurrentLayout(layoutBean);
				}
			}
			newLayoutList.add(layoutBean);
		}
		if(this.getCurrentLayout() == null){
			this.setCurrentLayout(defaultSelectLayout);
		}
		// Final fallback is the first kept layout in unsorted order. Current stays null only when
		// every layout was hidden.
		if(this.getCurrentLayout() == null && newLayoutList.size() > 0){
			this.setCurrentLayout(newLayoutList.get(0));
		}
		tool.sortList(newLayoutList, "defaultOrder", false);
		return newLayoutList;
	}

	public static void main(String[] args) {

	}

}
