/*
 * Groovy-callable function that always throws a QuestException, letting scripts abort with a
 * message.
 */
package com.sydalix.core.quest;

import groovy.lang.Closure;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

public class QuestErrorFunction extends Closure<Void> {
	public QuestErrorFunction() {
		super(null);
	}

	@Override
	public Void call(Object... args) {
		if (args.length == 0) {
			throw new QuestException("Quest error");
		}
		String		message = args[0].toString();
		// The first argument is a MessageFormat pattern and the rest fill it, e.g. ("Need {0}
		// items", 3) gives "Need 3 items".
		List<Object> params = Arrays.asList(args).subList(1, args.length);
		Object[]	 paramsArr = params.toArray();

		message = MessageFormat.format(message, paramsArr);

		throw new QuestException(message);
	}
}
