package tools;

import com.solririx.utils.RequestHelper;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * Small helpers shared by the loaders, personalizers and businesses.
 */
public class tool {

	private static final Pattern PARAM = Pattern.compile("\\$\\{([^}]+)\\}");

	/**
	 * Replaces each ${name} in the text with the value of that name in the request's scopes
	 * (the first one of a String[]), or with "" where it has none.
	 */
	public static String fillParams(String text, HttpServletRequest request) {
		if (text == null || request == null) {
			return text;
		}
		RequestHelper requestHelper = new RequestHelper(request);
		Matcher matcher = PARAM.matcher(text);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			Object value = requestHelper.getValueFromAllScopes(matcher.group(1));
			if (value instanceof String[]) {
				value = ((String[]) value).length == 0 ? null : ((String[]) value)[0];
			}
			matcher.appendReplacement(buffer, Matcher.quoteReplacement(value == null ? "" : value.toString()));
		}
		matcher.appendTail(buffer);
		return buffer.toString();
	}

	/**
	 * A random id of hexadecimal digits, of the given length.
	 */
	public static String getRandomUUID(int length) {
		StringBuilder builder = new StringBuilder();
		while (builder.length() < length) {
			builder.append(UUID.randomUUID().toString().replace("-", ""));
		}
		return builder.substring(0, length);
	}

	/**
	 * Sorts the beans in place by a bean property, keeping the order of equal values.
	 */
	public static void sortList(List<?> list, String property, boolean descending) {
		if (list == null || list.size() < 2) {
			return;
		}
		final Method getter = getter(list.get(0).getClass(), property);
		final int sign = descending ? -1 : 1;
		Collections.sort(list, (a, b) -> sign * compare(read(getter, a), read(getter, b)));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compare(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		return ((Comparable) a).compareTo(b);
	}

	private static Method getter(Class<?> type, String property) {
		try {
			for (PropertyDescriptor descriptor : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
				if (descriptor.getName().equals(property) && descriptor.getReadMethod() != null) {
					return descriptor.getReadMethod();
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		throw new IllegalArgumentException(type.getName() + " has no property " + property);
	}

	private static Object read(Method getter, Object bean) {
		try {
			return getter.invoke(bean);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The value as an int: 0 where it is null or no number.
	 */
	public static int toInt(Object value) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return value == null ? 0 : Integer.parseInt(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static void clear(Map<?, ?> map) {
		if (map != null) {
			map.clear();
		}
	}

	public static void clear(List<?> list) {
		if (list != null) {
			list.clear();
		}
	}

	public static class FileUtil {

		/**
		 * Writes the content (UTF-8) to the file, making its folders first.
		 */
		public static void newFile(String path, String content) {
			File file = new File(path);
			try {
				if (file.getParentFile() != null) {
					file.getParentFile().mkdirs();
				}
				Files.write(file.toPath(), (content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new IllegalStateException("cannot write " + path, e);
			}
		}
	}

}
