/*
 * Copies lookup results into request attributes for column pages, each as a one-element String
 * array. getSystemInfo stores the code of the system named by the sysId parameter.
 * befoeInsertColumn takes the first privilege and first role from lists an earlier step left on
 * the request, then adds the info type's manage link with request parameters filled into it.
 */
package com.solririx.portal.column;

import com.solririx.business.AbstractBusinessExecutor;
import com.solririx.portal.infotype.InfoTypeBean;
import com.solririx.portal.infotype.InfoTypeRepository;
import com.solririx.portal.loader.SystemLoader;
import com.solririx.privilege.privilege.PrivilegeBean;
import com.solririx.privilege.role.RoleBean;
import com.solririx.privilege.system.SystemBean;

import java.util.List;

import tools.tool;

public class ColumnBusiness extends AbstractBusinessExecutor {

	public ColumnBusiness() {
		super();
	}
	public void getSystemInfo(){
		SystemLoader sysLoader = new SystemLoader(getRequest());
		String sysId = getRequest().getParameter("sysId");
		SystemBean sysBean =sysLoader.getSystemBean(sysId);
		// With no matching system it logs and returns, leaving sysCode unset.
		if(sysBean==null){
			System.out.println("sysBean==null");
			return;
		}
		String sysCode =sysBean.getSysCode();
		getRequest().setAttribute("sysCode", new String[]{sysCode});
	}
	public void befoeInsertColumn() {
		
		// A null or empty list leaves its attributes unset, and any elements after the first are
		// ignored.
		List privList = (List)getRequest().getAttribute("selectInfoMangeId");
		if (privList != null && privList.size() > 0) {
			PrivilegeBean privilegeBean = (PrivilegeBean) privList.get(0);
			getRequest().setAttribute("informationManageId", new String[]{privilegeBean.getPrivId()});
			getRequest().setAttribute("funPrivTypeId", new String[]{privilegeBean.getPrivType()});
		}
		System.out.println("privList============>>>>>>>>>>>" + privList);
		List roleList = (List)getRequest().getAttribute("selectRole");
		if (roleList != null && roleList.size() > 0) {
			RoleBean roleBean = (RoleBean) roleList.get(0);
			getRequest().setAttribute("defautRoleId", new String[]{roleBean.getRoleId()});
		}
		System.out.println("roleList============>>>>>>>>>>>" + roleList);
		String infoTypeId = getRequest().getParameter("infoTypeId");
		System.out.println("infoTypeId============>>>>>>>>>>>" + infoTypeId);
		InfoTypeBean infoTypeBean = InfoTypeRepository.getInfoTypeBean(infoTypeId);
		System.out.println("infoTypeBean============>>>>>>>>>>>" + infoTypeBean);
		// If no info type matches, manageLink is left unset.
		if(infoTypeBean!=null){
			String manageLink = infoTypeBean.getManageLink();
			// 填充请求参数
			manageLink = tool.fillParams(manageLink, this
					.getRequest());
			getRequest().setAttribute("manageLink", new String[]{manageLink});
		} 
	}
	public static void main(String[] args) {
	}
}
