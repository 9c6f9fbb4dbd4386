// Stand-in for App Inventor's EventDispatcher: hands a component's event to the forms that asked for it.
package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class EventDispatcher {
    // event name -> form -> the component names it has handlers for
    private static final Map<String, Map<Form, Set<String>>> registry = new HashMap<>();

    private EventDispatcher() {
    }

    public static void registerEventForDelegation(Form form, String componentName, String eventName) {
        registry.computeIfAbsent(eventName, e -> new LinkedHashMap<>())
                .computeIfAbsent(form, f -> new LinkedHashSet<>()).add(componentName);
    }

    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        boolean handled = false;
        Map<Form, Set<String>> forms = registry.getOrDefault(eventName, Map.of());
        for (Map.Entry<Form, Set<String>> entry : forms.entrySet()) {
            for (String componentName : entry.getValue()) {
                handled |= entry.getKey().dispatchEvent(component, componentName, eventName, args);
            }
        }
        for (Form form : forms.keySet()) {
            form.dispatchGenericEvent(component, eventName, !handled, args);
        }
        return handled;
    }
}
