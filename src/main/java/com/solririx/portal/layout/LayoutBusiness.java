/*
 * Writes layout template text posted in the request to files under the web application's root.
 * saveTemplate writes the designer copy under the layout directory and publishTemplate writes the
 * published copy under the publish directory, and publish runs the two in that order. Each one
 * builds its target from the same layoutTempl parameter, turns backslashes into slashes and passes
 * the result through tool.fillParams with the request. It then writes only if isWithinDirectory
 * confirms that the path stays inside its base directory.
 */
package com.solririx.portal.layout;

import com.solririx.business.AbstractBusinessExecutor;
import com.solririx.utils.RequestHelper;

import consts.PropKey;

import java.io.File;
import java.io.IOException;

import tools.tool;

public class LayoutBusiness extends AbstractBusinessExecutor {

    public String checkLayoutId() {
        RequestHelper requestHelper = new RequestHelper(getRequest());
        String column_layout_id = (String) requestHelper.getValueFromAllScopes("checkLayoutId");
        if (isNull(column_layout_id)) {
            column_layout_id = (String) requestHelper.getValueFromAllScopes("checkChannelId");
            if (isNull(column_layout_id)) {
                return null;
            }
        }
        return null;
    }

    public void publish() {
        // The two steps are independent: if saveTemplate returns early, publishTemplate still runs
        // and may write its own copy.
        saveTemplate();
        publishTemplate();
    }

    public void saveTemplate() {
        String layoutTemplateContent = getRequest().getParameter("layoutDesignerTemplateContent");
        String layoutTempl = getRequest().getParameter("layoutTempl");
        String realPath = getRequest().getRealPath("/");
        System.out.println("\n\n realPath=" + realPath);
        layoutTempl = PropKey.PORTAL_LAYOUT_RELATIVE_DIRECTORY + layoutTempl;
        String filePathAndName = realPath + layoutTempl;
        // The regex matches one backslash, so C:\web\layout/a.html becomes C:/web/layout/a.html.
        filePathAndName = filePathAndName.replaceAll("\\\\", "/");
        filePathAndName = tool.fillParams(filePathAndName, getRequest());
        // The base goes through the same concatenation, separator replacement and fillParams pass
        // as the file path, so both sides of the check are compared in the same form.
        String baseDir = tool.fillParams((realPath + PropKey.PORTAL_LAYOUT_RELATIVE_DIRECTORY).replaceAll("\\\\", "/"), getRequest());
        // A name such as ../x.html that resolves outside the base stops the method here, and
        // nothing is written.
        if (!isWithinDirectory(baseDir, filePathAndName)) {
            System.out.println("\n\n filePathAndName outside of layout directory: " + filePathAndName);
            return;
        }
        System.out.println("\n\n filePathAndName=" + filePathAndName);
        System.out.println("\n\n layoutDesignerTemplateContent=" + layoutTemplateContent);
        tool.FileUtil.newFile(filePathAndName, layoutTemplateContent);
    }

    public void publishTemplate() {
        String layoutTemplateContent = getRequest().getParameter("layoutPublishTemplateContent");
        String layoutTempl = getRequest().getParameter("layoutTempl");
        String realPath = getRequest().getRealPath("/");
        System.out.println("\n\n realPath=" + realPath);
        layoutTempl = PropKey.PORTAL_LAYOUT_PUBLISH_DIRECTORY + layoutTempl;
        String filePathAndName = realPath + layoutTempl;
        filePathAndName = filePathAndName.replaceAll("\\\\", "/");
        filePathAndName = tool.fillParams(filePathAndName, getRequest());
        String baseDir = tool.fillParams((realPath + PropKey.PORTAL_LAYOUT_PUBLISH_DIRECTORY).replaceAll("\\\\", "/"), getRequest());
        if (!isWithinDirectory(baseDir, filePathAndName)) {
            System.out.println("\n\n filePathAndName outside of publish directory: " + filePathAndName);
            return;
        }
        System.out.println("\n\n filePathAndName=" + filePathAndName);
        System.out.println("\n\n layoutPublishTemplateContent=" + layoutTemplateContent);
        tool.FileUtil.newFile(filePathAndName, layoutTemplateContent);
    }

    /**
     * Compares canonical paths, which resolve . and .. segments. The target must start with the
     * base plus a separator, so /web/layout2/a fails for base /web/layout, and the base itself is
     * not accepted. Any IOException yields false.
     */
    private static boolean isWithinDirectory(String baseDir, String filePath) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public static void main(String[] args) throws Exception {

    }
}
