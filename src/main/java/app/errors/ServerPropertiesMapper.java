/*
 * Holds the predefined and custom environment lists and answers the emptiness queries that decide
 * the adapter's headers. The no-argument constructor starts with two empty lists. The two-list
 * constructor stores the given lists as they are, so the getters return those same list objects.
 */
package app.errors;

import com.zennetec.sdk.auth.environments.EnvironmentModel;

import java.util.ArrayList;
import java.util.List;

public class ServerPropertiesMapper {
    /**
     * List of environments predefined by app.
     */
    private List<EnvironmentModel> predefinedEnvironments = new ArrayList<>();

    /**
     * List of environments entered by end user.
     */
    private List<EnvironmentModel> customEnvironments = new ArrayList<>();

    ServerPropertiesMapper() {
    }

    public List<EnvironmentModel> getPredefinedEnvironments() {
        return predefinedEnvironments;
    }

    public List<EnvironmentModel> getCustomEnvironments() {
        return customEnvironments;
    }

    public boolean hasPredefinedEnvironments() {
        return !predefinedEnvironments.isEmpty();
    }

    public boolean hasCustomEnvironments() {
        return !customEnvironments.isEmpty();
    }
    public boolean isEmpty() {
        return predefinedEnvironments.isEmpty() && customEnvironments
                .isEmpty();
    }

    /**
     * isEmpty and the has methods dereference both lists, so passing null for either makes those
     * calls throw NullPointerException.
     */
    public ServerPropertiesMapper(List<EnvironmentModel> predefined,
                                       List<EnvironmentModel> custom) {
        predefinedEnvironments = predefined;
        customEnvironments = custom;
    }
}
