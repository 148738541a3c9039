/*
 * Shared flow for AJAX updaters. doBusiness binds the request and builds a RequestHelper. It then
 * lets the subclass's exchangeParameters place values on the request and session. Next it resolves
 * the operation name to an OperationBean through OperationConfigRepository and invokes it. Finally
 * it writes any message a subclass has set to the response.
 */
package com.solririx.portal.updater;

import com.solririx.business.AbstractBusinessExecutor;
import com.solririx.mydbc.bean.OperationBean;
import com.solririx.mydbc.repository.OperationConfigRepository;
import com.solririx.utils.RequestHelper;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: 抽象的更新类</p>
 * <p>更新统一调用处理类</p>
 */
public abstract class AbstractUpdater extends AbstractBusinessExecutor {
	private RequestHelper requestHelper ;
	private String operation ;
	private String message ;

    public AbstractUpdater() {
    	super();
    }

    public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

    public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public RequestHelper getRequestHelper() {
		return requestHelper;
	}

	public void setRequestHelper(RequestHelper requestHelper) {
		this.requestHelper = requestHelper;
	}

	@Override
    public void setRequest(HttpServletRequest request){
		// A null request is ignored, so the helper keeps its earlier value or stays null, and
		// subclasses check for that.
		if(request == null)return ;
		super.setRequest(request) ;
		setRequestHelper(new RequestHelper(request));
	}
    
    /**
     * 子类必须实现的方法
     * 每个子类有各自的更新实现
     */
    public abstract void exchangeParameters();
    
    public void update(){
    	 // An operation already set on the field takes priority. The "operation" request parameter
    	 // is read only when the field is null.
    	 if(getOperation() == null && getRequest() != null){
    		 String operation = getRequest().getParameter("operation") ;
    		 setOperation(operation);
         }
    	OperationBean operationBean = OperationConfigRepository.getOperationConfig(getOperation());
    	setOperationBean(operationBean);
    	// invoke() relies on the OperationBean set on the line before, so these two calls must
    	// stay in this order.
    	invoke();
    }

    public void doBusiness(HttpServletRequest request,HttpServletResponse response){
    	setRequest(request) ;
		String operation = request.getParameter("operation");		
    	
		// This runs before update(), so the attributes it sets are already in place when the
		// operation is invoked.
		exchangeParameters();
		
		System.out.println("AbstractUpdater[doBusiness]:operation=" + operation);
		update() ;
		out(response);
	}

	public void out(HttpServletResponse response){
		// With a blank message nothing is written, and the response body is left empty.
		if(isNull(getMessage()))return ;
		PrintWriter out = null ;
		try {
			out = response.getWriter() ;
			out.write(getMessage());
			out.flush();
			// The writer is closed after flushing, so no further output can follow the message.
			out.close();
			out = null ;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
	}

}
