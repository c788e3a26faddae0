// A file of twelve lines, past a limit of 10.
#include <iostream>

int main()
{
	std::cout << "long" << std::endl;
	std::cout << "longer" << std::endl;
	std::cout << "longest" << std::endl;
	return 0;
}
// line 11 is the first past the limit
// end
