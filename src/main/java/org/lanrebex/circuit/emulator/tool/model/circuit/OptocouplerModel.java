package org.lanrebex.circuit.emulator.tool.model.circuit;

import kotlin.collections.CollectionsKt;


import solver.element.CircuitNode;

import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"}, d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/OptocouplerModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/CompositeModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"}, k = 1, mv = {1, 9, 0})
public final class OptocouplerModel extends CompositeModel {
    public OptocouplerModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    @Override
    public final ComponentType getComponentType() {
        return ComponentType.OPTOCOUPLER;
    }

    @Override
    public final void layoutTerminals(int x, int y) {
        this.terminals = new CircuitNode[4];
        this.terminals[0] = new CircuitNode(x - 64, y + 64);
        this.terminals[1] = new CircuitNode(x - 64, y - 64);
        this.terminals[2] = new CircuitNode(x + 64, y - 64);
        this.terminals[3] = new CircuitNode(x + 64, y + 64);
    }

    @Override
    public final List<Integer> getTerminalIds() {
        return CollectionsKt.listOf(new Integer[]{1, 6, 5, 4});
    }

    @Override
    public final String getResourcePath() {
        return "TuMjd1OWtMErmE/L3awJc47+Ed497vhwJWXSfFOqloNNwC1KSxt+5j5YY90WIN9fkz6DXaZ8FgKXoYJ86sqQceqJ2Z4bISbarfHrhf1YGRplYXOE9oecuG2yR3Bpwo+40xzrPMRBTJG/YO0vunxmjmxecC1mrOjOSYCQkSDz/UTTHOs8xEFMkRbmsPfQDFkNLL6W8l8+nT2sKxe2O6BDj4iS8YoZnN+jA51gsAkmGFVXZqHwXPi+vi+5bG75d8Zrjv4R3j3u+HDTHOs8xEFMkb68MG0gbaXq0xzrPMRBTJHuUNoBO6dD62VE16+x1Q3k0xzrPMRBTJHTHOs8xEFMkYHpKlXePjNnDLwLEbgF11jTHOs8xEFMkcSqEYeLT6stBMXsqgnZNdLTHOs8xEFMkfpSDAv4kzit0xzrPMRBTJFUKRdwNWFTBxLh4obN6I1G0xzrPMRBTJGsKxe2O6BDj9wBD5oGppQpUc0nLrurhp+t8euF/VgZGkmAkJEg8/1E0xzrPMRBTJFs9PX/RbBFLdMc6zzEQUyR3YmYbQXzo/dGMxIR8G4q8r68MG0gbaXq0xzrPMRBTJFzY95AH2b0kPSTMEZcInGE0xzrPMRBTJHTHOs8xEFMkZM9fw8j1ehurfHrhf1YGRrTHOs8xEFMkXg1qDu6EYSU0xzrPMRBTJHWMLJGDT1OzDNlfNmLFHEx0xzrPMRBTJGYxLl/EMeOXmlEcY9rEZiAmMLx3d7/onjTHOs8xEFMkXg1qDu6EYSUQIKlJ20wFb+t8euF/VgZGtMc6zzEQUyRRHiZxlgSWDTVWxEhUzdspdMc6zzEQUyRrCsXtjugQ49AKMiEoKB1963x64X9WBka0xzrPMRBTJG/YO0vunxmjmxecC1mrOjO0xzrPMRBTJGsKEcgxOhIdtMc6zzEQUyRDIkw4GCcQ6jg7cY4j+1iANMc6zzEQUyRl6GCfOrKkHGCYbUip82Jjny3Drqy3wPQ0xzrPMRBTJEyJ9iIy1AYpAFDYFpb0vc6DLwLEbgF11geSbfmUpVgsEDwu6HhuMxl0xzrPMRBTJFnK7wsUaEIa13ErSS7FdNXbuhaR3yd0YnTHOs8xEFMkXv/lCxzUv0bdW0imlOPgKxlGh3KvLtE6awoRyDE6Eh2rCsXtjugQ4+/9/lSwIiOyQy8CxG4BddY0EZjDX/qC1UabwnVStg5X6HlwJZuadfneDWoO7oRhJTo+G8OOmG58hn7R1+0oyk/WeDADibjlUsMvAsRuAXXWG4Xwo5gsiCsvjzWcCtlg/3THOs8xEFMkYy36NrnWxpMIY/hHTCL2UDTHOs8xEFMkZM9fw8j1ehurfHrhf1YGRohv8kb3qn949sRxUHLg8ZN7EmdvqidJ/et8euF/VgZGhZncE02H0dCRLIZq7xgY/7THOs8xEFMkSrR20+DN10DamVuVsDrkDPTHOs8xEFMkeu95Bz6EruL0xzrPMRBTJFivUACBdFGZJd+kauivfpdrfHrhf1YGRrTHOs8xEFMkUP1IFrTUpPqLvQIUCeRsEnTHOs8xEFMkawrF7Y7oEOPI6RfSHAsgzvTHOs8xEFMkfGWIRjjtM8oDLwLEbgF11jTHOs8xEFMkR/atz7WDIFzBQvmDlFi9dTTHOs8xEFMkSJhDCAUk1LCvjI1tAyqo7TyL0dVCacEyPGWIRjjtM8oDLwLEbgF11iF7J1kuDoSx9Mc6zzEQUyRrCsXtjugQ48GMqrI4lS57UN8FikquEFW0xzrPMRBTJH/pM4b/rciimtZvX6Q8YWq0xzrPMRBTJHTHOs8xEFMkXzmaEe9+AaiUzqrjOaJ5lTTHOs8xEFMkSG/yRveqf3j0xzrPMRBTJGeB5D9VmZQmDHOz03p1R7R0xzrPMRBTJEdw+Kym+zJgriyi6HjmZ7whMgJT41UKhnTHOs8xEFMkawoRyDE6Eh20xzrPMRBTJElZdJ8U6qWg9Mc6zzEQUyRJDwI1AZ/EDDRQ4h1gms05tMc6zzEQUyR0xzrPMRBTJEq1ltPhAsbzCGP4R0wi9lA0xzrPMRBTJGKkGB7xkAc4vPfmqWboOdJ0xzrPMRBTJHIik+EFY+0Z63x64X9WBka0xzrPMRBTJHVTHYb7D8XnAy8CxG4BddY0xzrPMRBTJE2Y6eTtQ2pFd6Do4bJTv8zoeXAlm5p1+cjR09J5tJ17NMc6zzEQUyRsMIHGZjDIEynDlKc1FwQ4xcsSuyEt6d/DLwLEbgF11gZd5Z1p5OJDJ5XA/KhAKpisUzMDx7/Z4vTHOs8xEFMkc4kpmmTOQZzDmGs+pJM/40EzdmnoavcuNMc6zzEQUyRcTYvH8upeZQBDmPQ3Nu7tJyseh9XcgBarCsXtjugQ49PNjGyKiNBcnGDtcr+c00o0xzrPMRBTJE8oP0vbirFt4Uxt5NgzWF30xzrPMRBTJH6RosjxKCsCmUGlstC7w6sTu5a1sgNOtfTHOs8xEFMkfVNgBs8NlZcfLcOurLfA9DIik+EFY+0Z8W9i84gYYtprfHrhf1YGRrFWL2YFNNdj96n/VB5uLwVrfHrhf1YGRq3ZPO4VJoxJrCj/4aXp1v50xzrPMRBTJGJrk1TypI28tuulbvUokZnrCsXtjugQ4+khfFlD6V+YdMc6zzEQUyR+kaLI8SgrAoPBvutB25f3Rri44S2irvE0xzrPMRBTJHD+b9c8bKvvs0/rI2/OwSb0xzrPMRBTJETvlm/8VTXyiOjht3k0+xH0xzrPMRBTJElZdJ8U6qWg9Mc6zzEQUyRJDwI1AZ/EDDRQ4h1gms05tMc6zzEQUyR0xzrPMRBTJFf0xQ81a10ECGP4R0wi9lA0xzrPMRBTJGKkGB7xkAc4ilk+si8DL5N0xzrPMRBTJHIik+EFY+0Z63x64X9WBka0xzrPMRBTJGhc4iurjBuhAy8CxG4BddY0xzrPMRBTJE2Y6eTtQ2pFd6Do4bJTv8zoeXAlm5p1+fIik+EFY+0Z63x64X9WBkaRZzwGjm0GcLTHOs8xEFMkQMtBVQkqBX3uyyqQ3FM8UO9I/IHslvLotMc6zzEQUyRZWFzhPaHnLg8t3MXsifad9Mc6zzEQUyR0xzrPMRBTJEk7JU7CRp1mrS0qDuqTlde0xzrPMRBTJH6RosjxKCsCtMc6zzEQUyRXmAXONkPQv/0xxeu2RxPs9Mc6zzEQUyRnwF74yQh5Kjv1bX3eLVJRaWkTMCryc900xzrPMRBTJEhv8kb3qn949Mc6zzEQUyR6PhvDjphufLTHOs8xEFMkWWA15w7S7HqOiUjyoG3V/DTHOs8xEFMkdMc6zzEQUyRTspulgCoLQjbrpW71KJGZ9Mc6zzEQUyR4MPVt8MVkzR7o39trb4rJtMc6zzEQUyRSYCQkSDz/UTTHOs8xEFMkawrF7Y7oEOPuCUwT+jlkKit8euF/VgZGtMc6zzEQUyRKRpCiyfngOLDqgpsGjC3qq3x64X9WBkaSYCQkSDz/UTTHOs8xEFMkWz09f9FsEUt0xzrPMRBTJHdiZhtBfOj90YzEhHwbiryvrwwbSBtperTHOs8xEFMkXNj3kAfZvSQIGCP+TxBze7THOs8xEFMkdMc6zzEQUyRSTrJeCI8KuOt8euF/VgZGtMc6zzEQUyReDWoO7oRhJTTHOs8xEFMkdYwskYNPU7MSWOhI4Ty1PrTHOs8xEFMkZjEuX8Qx45eaURxj2sRmICYwvHd3v+ieNMc6zzEQUyRoXQNc8rYjUlSmls3Yu81FKwrF7Y7oEOPL0+dKRMsGWz9BFYqBgWBUw6/aUsjmZ3I3X4vzzXlmiX+h8WkvhDIVK3x64X9WBkaeOXWYKdMiPwjyTINMMUuncSEemy42yObUmf2ttUD5pBYwv/kRPz/uktltzUh4zo+ZWCzUdby5E0OpG+uvFWP5MdU0ZnCKCR9DqRvrrxVj+TieNt+RTlXjMG3GsI2fnwhe278y5a9b9Clake65y25jDCRYo400p1MWgL+Vv9dV6lo6XX6JvgGd2Kvxq48iBaPwbcawjZ+fCHCHe7hEQ9chqZNQcCFAmBjwYkulWLhM5/WM4ytFB5HvXxXbU5LlUpI+Ln70VKuwaRRMepyt7uAV9PG1sZy2AVH+Jkr8SUjzDxlGh3KvLtE6awoRyDE6Eh2rCsXtjugQ4+/9/lSwIiOyQy8CxG4BddY0EZjDX/qC1UabwnVStg5X6HlwJZuadfngIxfI83/rs4vjNtiv4hBNw==";
    }

    public OptocouplerModel(ModelJson json) {
        super(json);
    }
}
